/*
 * Requests a native ad for PromoHolder.nativeAdId and shows it in one of two ways. On success, a
 * listener inflates the google_native_banner layout, fills it through populateAppInstallAdView and
 * makes it the only child of nativeAdsLayout. On a load error, a second listener picks a random
 * entry from PromoHolder.appAds and adds a small custom ad to smallAdLayout, pointing the static
 * adLayout at it. Both listeners are attached to the builder before the loader is built, and the
 * load starts only in the last step.
 */
package app.ads;

import android.app.Activity;
import com.bumptech.glide.Glide;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.f.b.a.e.a.cc2;
import b.f.b.a.e.a.d2;
import b.f.b.a.e.a.jc2;
import b.f.b.a.e.a.nc2;
import b.f.b.a.e.a.ob2;
import b.f.b.a.e.a.q3;
import b.f.b.a.e.a.t9;
import b.f.b.a.e.a.uc2;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NativeAdLoader extends Activity {
    public static LinearLayout adLayout;

    public static void loadNativeAd(final Activity activity, final FrameLayout nativeAdsLayout, final LinearLayout smallAdLayout){
        // The id is read once, when loading starts.
        final String admobId = PromoHolder.nativeAdId;
        b.a.a.d_2.a(activity, "context cannot be null");
        cc2 adClient = nc2.j.b_4;
        t9 adapterCreator = new t9();
        // Assigned only by the build step below.
        b.f.b.a.a.c_2 adLoader = null;
        uc2 builder = (uc2) new jc2(adClient, activity, admobId, adapterCreator).a(activity, false);

        b.f.b.a.a.r.f_2.a_2 appInstallAdListener = new b.f.b.a.a.r.f_2.a_2() {
            @Override
            public void a(b.f.b.a.a.r.f_2 ad) {
                NativeAppInstallAdView adView = (NativeAppInstallAdView)activity.getLayoutInflater()
                        .inflate(R.layout.google_native_banner, null);
                populateAppInstallAdView(ad, adView);
                // Clearing first keeps a single ad view in the frame, even if success fires again.
                nativeAdsLayout.removeAllViews();
                nativeAdsLayout.addView(adView);
            }
        };
        try {
            // keeps the RemoteException catch clause valid
            if (false) {
                throw (RemoteException) null;
            }
            builder.a(new q3(appInstallAdListener));
        } catch (RemoteException e) {
            b.a.a.d_2.d("Failed to add app install ad listener", e);
        }

        b.f.b.a.a.b_2 adListener = new b.f.b.a.a.b_2() {
            @Override
            public void a(int errorCode) {
                // Loading Error
                ArrayList<AppAd> mAdData = PromoHolder.appAds;
                // With no fallback entries, the error leaves smallAdLayout unchanged.
                if(mAdData==null || mAdData.size()==0) return;
                // The view is appended without clearing smallAdLayout, so repeated calls add one
                // view each, and adLayout keeps the newest.
                smallAdLayout.addView(adLayout= (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.app_small_ad, smallAdLayout, false));

                // Configuring Custom Layout
                ImageView app_icon = adLayout.findViewById(R.id.app_icon);
                TextView app_title = adLayout.findViewById(R.id.app_title);
                TextView app_des = adLayout.findViewById(R.id.app_des);
                Button install = adLayout.findViewById(R.id.install_now);

                // Set Data
                int position = new Random().nextInt(mAdData.size());
                Glide.with(activity).load(mAdData.get(position).imageUrl).into(app_icon);
                // Concatenation shows the text "null" for a missing title or description.
                app_title.setText(""+mAdData.get(position).title);
                app_des.setText(""+mAdData.get(position).description);

                //Set Click Listener
                install.setOnClickListener(new AppAdClickListener(position, activity));
            }
        };
        try {
            if (false) {
                throw (RemoteException) null;
            }
            builder.b(new ob2(adListener));
        } catch (RemoteException e) {
            b.a.a.d_2.d("Failed to set AdListener.", e);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoader = new b.f.b.a.a.c_2(activity, builder.q1());
        } catch (RemoteException e) {
            b.a.a.d_2.c("Failed to build AdLoader.", e);
        }
        // Loading starts only here, after both listeners are attached.
        adLoader.a(new b.f.b.a.a.d_2.a_2().a());
    }

    private static void populateAppInstallAdView(b.f.b.a.a.r.f_2 nativeAppInstallAd, NativeAppInstallAdView adView) {
        // The asset views are registered first, so the getters below return them.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        d2 ad = (d2) nativeAppInstallAd;
        String headline;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            headline = ad.a.b();
        } catch (RemoteException e) {
            b.a.a.d_2.c("", e);
            // On failure the headline is null, and TextView.setText shows null as empty text.
            headline = null;
        }
        ((TextView)adView.getHeadlineView()).setText(headline);
        String body;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            body = ad.a.d();
        } catch (RemoteException e) {
            b.a.a.d_2.c("", e);
            body = null;
        }
        ((TextView)adView.getBodyView()).setText(body);
        String callToAction = null;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            callToAction = ad.a.f();
        } catch (RemoteException e) {
            b.a.a.d_2.c("", e);
        }
        ((Button)adView.getCallToActionView()).setText(callToAction);
        ((ImageView)adView.getIconView()).setImageDrawable(ad.c.b_4);
        List<b.f.b.a.a.r.b_2.a_2> images = ad.b_4;
        // With no images, the image view keeps whatever the layout gave it.
        if (images.size() > 0) ((ImageView)adView.getImageView()).setImageDrawable(images.get(0).a());
        // Called after all asset views are set and filled.
        adView.setNativeAd(nativeAppInstallAd);
    }
}
