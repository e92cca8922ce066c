// Stand-in for an ad service that cannot be had here: no ad ever loads.
package com.ru.admaster;

import android.app.Activity;

/** Interstitial shown before a screen opens: none is shown, so its flags stay false. */
public class Google_Intertitial {
    public static boolean adShown;
    public static boolean adClosed;
    public static boolean adDisplayed;
    public static boolean adDismissed;

    public static void showAd(Activity activity) {
    }
}
