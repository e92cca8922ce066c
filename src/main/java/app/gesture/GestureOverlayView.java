/*
 * Places a small touch tab on one edge of the screen as an overlay window and forwards its touches
 * to a TouchHandler. addToWindow inflates the tab once, attaches the touch and system-UI
 * listeners, and adds the tab through the WindowManager. The window layout comes from
 * createLayoutParams, which reads edge, size, colour and transparency from GestureSettings and
 * stores the result in the inherited layoutParams. updateLayout reapplies those settings to a tab
 * that is already attached. hide and makeVisible change visibility without removing the window.
 */
package app.gesture;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.notification.ios13.center.controlcenter.R;

import app.util.CrashLogger;

public class GestureOverlayView extends OverlayParamsHolder {
    public View anchorView;
    public Context context;
    public TouchHandler touchHandler;
    public GestureSettings settings;
    public WindowManager windowManager;

    public GestureOverlayView(Context context, WindowManager windowManager, GestureSettings settings, TouchHandler touchHandler) {
        this.context = context;
        this.windowManager = windowManager;
        this.settings = settings;
        this.touchHandler = touchHandler;

        Log.e("aaaa", "inView handler");
    }

    /**
     * A second call reuses the already inflated view. If adding the window throws, the error is
     * logged and the tab stays detached.
     */
    public void addToWindow() {
        if (this.anchorView == null) {
            this.anchorView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.control_handler, null);
        }
        // touchListener is assigned by its field initialiser during construction, so it is already
        // set when this method runs.
        this.anchorView.setOnTouchListener(this.touchListener);
        // While "hide in full screen" is on, the tab hides while the app in front is full screen.
        this.anchorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // The preference is read on every change, so switching the option takes effect
                // without re-adding the view. It defaults to true.
                boolean hideInFullScreen = context.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE)
                        .getBoolean("com.notification.ios13.center.controlcenter.hide.full.enable", true);
                if (!hideInFullScreen) {
                    return;
                }
                // Only the FULLSCREEN flag decides here. Other system UI flags leave the tab
                // shown.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0) {
                    hide();
                } else {
                    makeVisible();
                }
            }
        });
        try {
            this.windowManager.addView(this.anchorView, createLayoutParams());
        } catch (Exception e) {
            CrashLogger.log(e, CrashLogger.message("rrrtrpopo"), "aaaa");
        }
    }

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false when no handler is set lets the event pass on. Returning true
            // consumes each event, so the handler receives the whole gesture.
            TouchHandler handler = GestureOverlayView.this.touchHandler;
            if (handler == null) {
                return false;
            }
            handler.onTouchEvent(event);
            return true;
        }
    };

    public interface TouchHandler {
        void onTouchEvent(MotionEvent event);
    }

    /**
     * Builds a new layoutParams on each call and also restyles the bar view. anchorView must
     * already be inflated, so this can only run once addToWindow has created it.
     */
    public final WindowManager.LayoutParams createLayoutParams() {
        // Below API 26 the window uses TYPE_PHONE, while 26 and later require
        // TYPE_APPLICATION_OVERLAY. FLAG_NOT_FOCUSABLE leaves key input with the window
        // underneath.
        if (Build.VERSION.SDK_INT < 26) {
            this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {
            this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }
        // 0: right edge, 1: left edge, anything else: bottom edge
        int location = this.settings.getGestureLocation();
        // The window is 40 px deeper than the bar, and a 40 px margin on the side facing the
        // screen keeps the bar flush with the edge. With the defaults (width 12, height 368) on
        // the right edge, the window is 52 by 368 and the bar fills its rightmost 12 px.
        if (location == 0) {
            this.layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            anchorView.findViewById(R.id.actualView).setBackground(context.getResources().getDrawable(R.drawable.cc_bar_right));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.setMargins(40, 0, 0, 0);
            anchorView.findViewById(R.id.actualView).setLayoutParams(params);
            this.layoutParams.width = settings.getGestureWidth() + 40;
            this.layoutParams.height = settings.getGestureHeight();
        } else if (location != 1) {
            this.layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            anchorView.findViewById(R.id.actualView).setBackground(context.getResources().getDrawable(R.drawable.cc_bar_bottom));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.setMargins(0, 40, 0, 0);
            anchorView.findViewById(R.id.actualView).setLayoutParams(params);
            this.layoutParams.height = settings.getGestureWidth() + 40;
            this.layoutParams.width = settings.getGestureHeight();
        } else {
            this.layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            anchorView.findViewById(R.id.actualView).setBackground(context.getResources().getDrawable(R.drawable.cc_bar_left));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.setMargins(0, 0, 40, 0);
            anchorView.findViewById(R.id.actualView).setLayoutParams(params);
            this.layoutParams.width = settings.getGestureWidth() + 40;
            this.layoutParams.height = settings.getGestureHeight();
        }
        // The bar's background must be a GradientDrawable, because it is cast to one to set the
        // colour.
        View view = anchorView.findViewById(R.id.actualView);
        ((GradientDrawable) view.getBackground()).setColor(this.settings.getGestureColor());
        float t = settings.getGestureTransparency();
        // Transparency is stored as a percent. Float division keeps the fraction, so the default
        // 68 gives an alpha of 0.68, where integer division would give 0.
        view.setAlpha(t/100);
        return this.layoutParams;
    }

    /**
     * Only the view's visibility changes. The window stays added to the window manager with its
     * size unchanged.
     */
    public void hide() {
        if (this.anchorView != null) {
            this.anchorView.setVisibility(View.INVISIBLE);
        }
    }

    public void makeVisible() {
        if (this.anchorView != null) {
            this.anchorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing unless the tab is attached to a window. anchorView must be non-null, so call
     * this only after addToWindow.
     */
    public void updateLayout() {
        if (this.anchorView.getWindowToken() != null) {
            this.windowManager.updateViewLayout(this.anchorView, createLayoutParams());
        }
    }

}
