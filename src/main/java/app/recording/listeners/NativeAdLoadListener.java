/*
 * Each time a() receives an object, inflates the native media layout into a UnifiedNativeAdView,
 * has Recording_Setting.populateAdView fill it, and places it in the screen's ad container.
 */
package app.recording.listeners;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.notification.ios13.center.controlcenter.R;
import com.notification.ios13.center.controlcenter.screennew.Recording_Setting;

public class NativeAdLoadListener implements b.f.b.a.a.r.j.a_2 {

	public final Recording_Setting settings;
	
	public NativeAdLoadListener(final Recording_Setting settings) {
		this.settings = settings;
	}
	
	@Override
	public void a(b.f.b.a.a.r.j nativeAd) {
		UnifiedNativeAdView adView = (UnifiedNativeAdView) settings.getLayoutInflater().inflate(R.layout.google_native_media, null);
		Recording_Setting.populateAdView(settings, nativeAd, adView);
		// Old children are removed first, so the container holds only the newest view.
		settings.adContainer.removeAllViews();
		settings.adContainer.addView(adView);
	}
}
