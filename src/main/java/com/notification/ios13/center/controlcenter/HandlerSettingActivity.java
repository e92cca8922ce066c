/*
 * Builds the screen from a fresh GestureSettings: the three edge buttons, three sliders and the
 * colour swatch all start from the stored values. Each control's listener is constructed with this
 * activity, which exposes the labels, size maxima, swatch, service starter and intent factory as
 * public fields. Height and width are shown as percentages of the display size measured in
 * onCreate. The screen also requests a native ad for its exit container, and fillNativeAdView
 * binds a loaded ad's assets into the ad view.
 */
package com.notification.ios13.center.controlcenter;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.ads.PromoHolder;
import app.control.listener.CommandIntentFactory;
import app.control.listener.ServiceStarter;
import app.controlcenter.handler.BottomPositionListener;
import app.controlcenter.handler.ColorPickerClickListener;
import app.controlcenter.handler.AdClosedListener;
import app.controlcenter.handler.HeightSeekListener;
import app.controlcenter.handler.LeftPositionListener;
import app.controlcenter.handler.NativeAdViewBinder;
import app.controlcenter.handler.RightPositionListener;
import app.controlcenter.handler.AdFailedListener;
import app.controlcenter.handler.TransparentSeekListener;
import app.controlcenter.handler.WidthSeekListener;
import app.gesture.GestureSettings;
import b.f.b.a.a.o;
import b.f.b.a.e.a.jc2;
import b.f.b.a.e.a.nc2;
import b.f.b.a.e.a.ob2;
import b.f.b.a.e.a.p3;
import b.f.b.a.e.a.t9;
import b.f.b.a.e.a.uc2;
import b.f.b.a.e.a.w3;

/**
 * The handler appearance screen: the edge the tab sits on, its height, width, transparency and
 * colour. Each change is stored and sent to ControlService, so the running tab takes it at once.
 */
public class HandlerSettingActivity extends AppCompatActivity {
    public VariableStore variableStore;
    public ServiceStarter controlServiceStarter = new ServiceStarter(this);
    public CommandIntentFactory controlIntentFactory = new CommandIntentFactory(this);
    public GestureSettings settings = new GestureSettings();
    /**
     * Display height and width in pixels, read in onCreate. They turn the stored gesture sizes
     * into slider percentages.
     */
    public int maxHeight;
    public int maxWidth;
    public TextView heightText;
    public TextView widthText;
    public TextView transparentText;
    public View mainColorResult;
    public FrameLayout unifiedExitContainer;
    /**
     * Ordered right, left, bottom, so that each index equals the gesture location code that
     * showPosition receives.
     */
    public Button[] positionButtons;

    /** Marks the chosen edge by its gesture code: 0 right, 1 left, 2 bottom. */
    public void showPosition(int location) {
        // Selects exactly one button for codes 0 to 2; any other value leaves all three
        // unselected.
        for (int i = 0; i < positionButtons.length; i++) {
            positionButtons[i].setSelected(i == location);
        }
    }

    /**
     * Passes an AdClosedListener bound to this activity as the video callbacks for
     * fillNativeAdView.
     */
    public static void populateNativeAd(HandlerSettingActivity activity, b.f.b.a.a.r.j nativeAd, UnifiedNativeAdView adView) {
        fillNativeAdView(new AdClosedListener(activity), nativeAd, adView);
    }

    /** Fills a native ad's view with its assets; videoCallbacks hears about its video. */
    public static void fillNativeAdView(o.a_2 videoCallbacks, b.f.b.a.a.r.j nativeAd, UnifiedNativeAdView adView) {
        o mediaContent = nativeAd.f();
        mediaContent.a(videoCallbacks);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView imageView = adView.findViewById(R.id.ad_image);
        // Only one of the media view and the image view is registered with the ad view; the other
        // is hidden.
        if (mediaContent.a()) {
            adView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            // Only the first entry of the list is shown, and only when the list has one.
            if (!((p3) nativeAd).b_4.isEmpty()) {
                imageView.setImageDrawable(((p3) nativeAd).b_4.get(0).a());
            }
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
        ((TextView) adView.getBodyView()).setText(nativeAd.a());
        ((Button) adView.getCallToActionView()).setText(nativeAd.b());
        // Without an icon, the icon view is hidden rather than left blank.
        if (((p3) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((p3) nativeAd).c.b_4);
        }
        // INVISIBLE, not GONE, keeps the space of the price and store slots, so the layout does
        // not shift when either is missing.
        adView.getPriceView().setVisibility(nativeAd.d() == null ? View.INVISIBLE : View.VISIBLE);
        ((TextView) adView.getPriceView()).setText(nativeAd.d());
        adView.getStoreView().setVisibility(nativeAd.e() == null ? View.INVISIBLE : View.VISIBLE);
        ((TextView) adView.getStoreView()).setText(nativeAd.e());
        // Called after every asset view is registered and filled, so the ad is attached to a fully
        // set-up view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handler_setting);
        variableStore = new VariableStore(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        maxHeight = metrics.heightPixels;
        maxWidth = metrics.widthPixels;

        positionButtons = new Button[]{findViewById(R.id.btnRight), findViewById(R.id.btnLeft), findViewById(R.id.btnBottom)};
        positionButtons[0].setOnClickListener(new RightPositionListener(this));
        positionButtons[1].setOnClickListener(new LeftPositionListener(this));
        positionButtons[2].setOnClickListener(new BottomPositionListener(this));
        // Marks the saved edge before any click happens.
        showPosition(settings.getGestureLocation());

        heightText = findViewById(R.id.tvHeight);
        widthText = findViewById(R.id.tvWidth);
        transparentText = findViewById(R.id.tvTransparent);
        // Integer percent of the display: a 480 px handler on a 1920 px tall display gives
        // 480*100/1920 = 25, shown as 25%. Remainders are dropped.
        int height = settings.getGestureHeight() * 100 / maxHeight;
        int width = settings.getGestureWidth() * 100 / maxWidth;
        // Transparency is used as the slider value directly, with no conversion.
        int transparency = settings.getGestureTransparency();
        bindSlider(R.id.sbHeight, heightText, height, new HeightSeekListener(this));
        bindSlider(R.id.sbWidth, widthText, width, new WidthSeekListener(this));
        bindSlider(R.id.sbTransparent, transparentText, transparency, new TransparentSeekListener(this));

        mainColorResult = findViewById(R.id.mainColorResult);
        mainColorResult.setBackgroundColor(settings.getGestureColor());
        mainColorResult.setOnClickListener(new ColorPickerClickListener(this));
        findViewById(R.id.action_bar_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        unifiedExitContainer = findViewById(R.id.ad_unifiedexit);
        // Requests a native ad for PromoHolder.nativeAdUnitId. NativeAdViewBinder and
        // AdFailedListener, both given this activity, are attached before the load starts.
        uc2 builder = (uc2) new jc2(nc2.j.b_4, this, PromoHolder.nativeAdUnitId, new t9()).a(this, false);
        try {
            builder.a(new w3(new NativeAdViewBinder(this)));
            builder.b(new ob2(new AdFailedListener(this)));
            new b.f.b.a.a.c_2(this, builder.q1()).a(new b.f.b.a.a.d_2.a_2().a());
        } catch (RemoteException e) {
            b.a.a.d_2.c("Failed to build AdLoader.", e);
        }
    }

    /**
     * The progress and label are set before the listener is attached, so the initial value does
     * not reach the listener as a change.
     */
    private void bindSlider(int seekBarId, TextView label, int percent, SeekBar.OnSeekBarChangeListener listener) {
        SeekBar seekBar = findViewById(seekBarId);
        seekBar.setProgress(percent);
        label.setText(percent + "%");
        seekBar.setOnSeekBarChangeListener(listener);
    }
}
