// Stand-in for an ad service that cannot be had here: no ad ever loads.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;

import b.f.b.a.a.r.f_2;

/** The view of an app install ad. */
public class NativeAppInstallAdView extends NativeAdView {
    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Just stores the ad; SDK binds it.
     */
    public void setNativeAd(f_2 ad) { nativeAd = ad; }
}
