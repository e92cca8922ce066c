/*
 * Opens the expanded brightness panel when a press on this control lasts longer than
 * ControlService.tapDebounceMs. ACTION_DOWN stores the press time in service.gestureStartTime, and
 * each DOWN or MOVE then checks the time elapsed since then. Once the threshold has passed, the
 * code matches the expanded slider, icon and auto tint to the system settings, then shrinks the
 * main panel and grows the expanded one. Every path returns false, so the view's own touch
 * handling still runs.
 */
package app.control.listener;

import android.graphics.PorterDuff;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import app.util.CrashLogger;

import com.notification.ios13.center.controlcenter.R;
import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class ControlTouchListener implements View.OnTouchListener {
    public final ControlService service;

    public ControlTouchListener(final ControlService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start time is stored on the shared service, so a later MOVE of the same
                // press measures from it.
                this.service.gestureStartTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // UP, CANCEL and any other action leave without opening anything, so releasing before
            // the threshold does nothing here.
            default:
                return false;
        }
        // Long press: open the expanded brightness panel
        if (System.currentTimeMillis() - this.service.gestureStartTime > ControlService.tapDebounceMs) {
            try {
                // Skipped once the container is visible, so later MOVE events of the same press do
                // not start the animations again after it shows.
                if (this.service.brightnessExpandContainer.getVisibility() != View.VISIBLE) {
                    // Mode 1 is automatic: the bar is disabled and tinted, and the panel still
                    // opens so its auto toggle can be reached.
                    if (Settings.System.getInt(this.service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                        this.service.brightnessExpandSeekBar.setEnabled(false);
                        this.service.ivAutoBrightness.getBackground().setColorFilter(this.service.getResources().getColor(R.color.newcolor), PorterDuff.Mode.SRC);
                    } else {
                        this.service.brightnessExpandSeekBar.setEnabled(true);
                        this.service.ivAutoBrightness.getBackground().setColorFilter(this.service.getResources().getColor(androidx.appcompat.R.color.bright_foreground_disabled_material_dark), PorterDuff.Mode.SRC);

                        // getInt without a default throws when brightness is unset. The catch
                        // below logs it, and the panel is not opened because the animations come
                        // after this line.
                        int brightness = Settings.System.getInt(this.service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);

                        this.service.brightnessExpandSeekBar.setProgress(brightness);
                        // These thresholds match the sliders, so a stored 200 selects
                        // ic_brightness1.
                        if (brightness < 85)
                            this.service.brightnessExpandIcon.setImageResource(R.drawable.ic_brightness3);
                        else if (brightness >= 85 && brightness < 170)
                            this.service.brightnessExpandIcon.setImageResource(R.drawable.ic_brightness2);
                        else
                            this.service.brightnessExpandIcon.setImageResource(R.drawable.ic_brightness1);
                    }
                    if (this.service.rootView != null) {
                        // The main panel shrinks away while this one grows, both over 150 ms.
                        this.service.rootView.animate().scaleX(0.0f).scaleY(0.0f).setDuration(150).setListener(new HidePanelForBrightnessAnimatorListener(this.service));
                    }
                    // Setting scale to zero first makes the 150 ms animation grow the panel from
                    // nothing, even if an earlier run left it at full size.
                    this.service.brightnessExpandContainer.setScaleX(0.0f);
                    this.service.brightnessExpandContainer.setScaleY(0.0f);
                    this.service.brightnessExpandContainer.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).setListener(new ShowBrightnessPanelAnimatorListener(this.service));
                }
            } catch (Exception e) {
                CrashLogger.log(e,CrashLogger.message("htgeg"),"aaaa");
            }
        }
        return false;
    }
}
