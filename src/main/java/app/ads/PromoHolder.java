/*
 * Static state with no locking: NetworkHelper.loadData clears and refills appAds and sets
 * promoLink, the ad ids start as fixed keys, and screenWidth and screenDensity stay 0 until set.
 */
package app.ads;

import java.util.ArrayList;

/**
 * The online data the app shares: house ads, the more-apps list, the promo link, the ad unit ids
 * and the screen size the ads are laid out for.
 */
public class PromoHolder {
    public static ArrayList<AppAd> appAds = new ArrayList<>();
    public static ArrayList<AppAd> ads = new ArrayList<>();
    public static String promoLink;
    public static String interstitialAdId = "interstitial";
    public static String dialogInterstitialAdId = "dialog-interstitial";
    public static String nativeAdId = "native";
    public static String nativeAdUnitId = "native-unit";
    public static int screenWidth;
    public static float screenDensity;
}
