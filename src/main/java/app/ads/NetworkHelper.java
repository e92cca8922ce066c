/*
 * Checks whether the device is online and loads the app's online data over one shared Volley
 * queue. loadData posts to the data server, and Volley hands the reply back on the main thread,
 * where it is parsed into PromoHolder.promoLink and PromoHolder.appAds. NetworkReceiver links the
 * two on connectivity broadcasts: once the device is back online, it dismisses internetDialog if
 * that dialog is showing and reloads with the static packageName, which callers set beforehand.
 */
package app.ads;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connectivity and the app's online data: the house ads and the promo link, fetched from the data
 * server named by the data_server string.
 */
public class NetworkHelper {
    /**
     * Read when NetworkReceiver reloads. While it is null, equals(null) is false for every entry,
     * so no ad is left out.
     */
    public static String packageName;
    public static Dialog internetDialog;
    public static NetworkReceiver networkReceiver;
    public static RequestQueue requestQueue;

    /** The app's one request queue. */
    public static RequestQueue requestQueue(Context context) {
        if (requestQueue == null) {
            // Made once from the application context, so the static field holds no activity; later
            // calls ignore their context argument.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Fetches the data and fills PromoHolder's house ads (this app left out) and promo link. */
    public static void loadData(Context context, final String packageName) {
        ApiRequest request = new ApiRequest(Request.Method.POST, context.getString(R.string.data_server),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject main = new JSONObject(response);
                            PromoHolder.promoLink = main.optString("promo_link", null);
                            // A reply without a "data" array throws here, before the clear, so the
                            // old ads stay while promoLink has already been replaced.
                            JSONArray data = main.getJSONArray("data");
                            PromoHolder.appAds.clear();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject entry = data.getJSONObject(i);
                                AppAd ad = new AppAd();
                                ad.id = entry.getString("package_name");
                                ad.link = entry.getString("app_link");
                                ad.imageUrl = entry.getString("native_icon");
                                ad.title = entry.getString("native_title");
                                ad.description = entry.getString("native_desc");
                                // Example: with packageName "app.x", an entry whose package_name
                                // is "app.x" is built but not listed.
                                if (!ad.id.equals(packageName)) {
                                    PromoHolder.appAds.add(ad);
                                }
                            }
                        } catch (JSONException e) {
                            // a malformed answer leaves the house ads read so far
                        }
                    }
                }, new EmptyErrorListener());
        requestQueue(context).add(request);
    }

    /** When the connection comes back: closes the internet dialog and loads the data. */
    public static class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for a lost connection end here and leave the dialog and the data as they
            // were.
            if (!isConnected(context)) {
                return;
            }
            if (internetDialog != null && internetDialog.isShowing()) {
                internetDialog.dismiss();
            }
            loadData(context, packageName);
        }
    }
}
