/*
 * Shows a blocking loading dialog, then creates an ad object for
 * PromoHolder.dialogInterstitialAdId, starts a load and reacts through callbacks. Only two paths
 * close the dialog: the error callback and the ready callback. Both also set the static flags,
 * which other code can read afterwards.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

public class InterstitialHelper extends Activity{
    public static boolean adClosed;
    public static boolean adFailed;
    public static b.f.b.a.a.j interstitialAd;

    public static void showAd(final Activity context){
        final Dialog dialog = new Dialog(context, R.style.UserDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses cannot close the dialog, so it stays up until a callback dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.ad_load_dialog);
        dialog.show();

        // Each call replaces the shared static instance.
        interstitialAd = new b.f.b.a.a.j(context);
        interstitialAd.a(PromoHolder.dialogInterstitialAdId);

        interstitialAd.a(new b.f.b.a.a.d_2.a_2().a());
        interstitialAd.a(new b.f.b.a.a.b_2() {
            @Override
            public void a() {
                adClosed = true;
            }
            @Override
            public void a(int errorCode) {
                adClosed = true;
                adFailed = true;
                dialog.dismiss();
            }
            @Override
            public void c() {

            }
            @Override
            public void d() {
                // Show the ad once it is ready
                if (interstitialAd != null) {
                    // If a() is false here, nothing is shown and the dialog stays open.
                    if (interstitialAd.a()) {
                        interstitialAd.b();
                        adClosed = false;
                        adFailed = true;
                        dialog.dismiss();
                    }
                }
            }
            @Override
            public void e() {
            }
        });
    }
}
