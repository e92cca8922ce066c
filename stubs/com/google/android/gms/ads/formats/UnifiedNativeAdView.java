// Stand-in for an ad service that cannot be had here: no ad ever loads.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import b.f.b.a.a.r.j;

/** The view of a unified native ad. */
public class UnifiedNativeAdView extends NativeAdView {
    public View mediaView, priceView, storeView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView view) { mediaView = view; }
    public void setPriceView(View view) { priceView = view; }
    public View getPriceView() { return priceView; }
    public void setStoreView(View view) { storeView = view; }
    public View getStoreView() { return storeView; }
    /**
     * Only stores the ad; the SDK binds it to the asset views.
     */
    public void setNativeAd(j ad) { nativeAd = ad; }
}
