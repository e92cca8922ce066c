/*
 * Shows a loaded native ad in HandlerSettingActivity: each call inflates a fresh ad view from the
 * native media layout, lets populateNativeAd fill it, then replaces everything in
 * unifiedExitContainer with it, so only the latest ad stays visible.
 */
package app.controlcenter.handler;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.notification.ios13.center.controlcenter.HandlerSettingActivity;
import com.notification.ios13.center.controlcenter.R;

public class NativeAdViewBinder implements b.f.b.a.a.r.j.a_2 {

    public final HandlerSettingActivity activity;

    public NativeAdViewBinder(HandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.f.b.a.a.r.j nativeAd) {
        UnifiedNativeAdView unifiedNativeAdView =
                (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native_media, null);

        HandlerSettingActivity.populateNativeAd(activity, nativeAd, unifiedNativeAdView);

        activity.unifiedExitContainer.removeAllViews();
        activity.unifiedExitContainer.addView(unifiedNativeAdView);
    }
}
