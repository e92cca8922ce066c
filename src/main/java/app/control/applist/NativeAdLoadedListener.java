/*
 * When a() receives a j object, it inflates the google_native_media layout as a
 * UnifiedNativeAdView and lets MusicAppChoosenActivity.bindNativeAd fill it. It then places that
 * view in the activity's adContainer.
 */
package app.control.applist;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.notification.ios13.center.controlcenter.R;
import com.notification.ios13.center.controlcenter.controlsettings.MusicAppChoosenActivity;

import b.f.b.a.a.r.j;

public class NativeAdLoadedListener implements j.a_2 {
    public final MusicAppChoosenActivity activity;

    public NativeAdLoadedListener(MusicAppChoosenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j unifiedNativeAd) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native_media, null);
        MusicAppChoosenActivity.bindNativeAd(activity, unifiedNativeAd, adView);
        // Clearing the container first keeps only one ad view in it across repeated calls.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(adView);
    }
}
