/*
 * Loads an ad for PromoHolder.interstitialAdId and opens the target activity when either the a()
 * callback or the error callback a(int) fires. Navigation therefore goes ahead even when loading
 * fails.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class InterstitialLauncher extends Activity{
    public static b.f.b.a.a.j interstitialAd;

    public static void showAdThen(final Context context, final Class<?> target){
        // The static field is replaced on every call, so d() checks the newest instance.
        interstitialAd = new b.f.b.a.a.j(context);
        interstitialAd.a(PromoHolder.interstitialAdId);

        interstitialAd.a(new b.f.b.a.a.d_2.a_2().a());
        interstitialAd.a(new b.f.b.a.a.b_2() {
            @Override
            public void a() {
                context.startActivity(new Intent(context, target));
            }
            @Override
            public void a(int errorCode) {
                context.startActivity(new Intent(context, target));
            }
            @Override
            public void d() {
                // Show the ad once it is ready
                if (interstitialAd != null) {
                    if (interstitialAd.a()) {
                        interstitialAd.b();
                    }
                }
            }
        });
    }
}
