/*
 * Expects a JSON object whose data array holds one object per promoted app, with package, link,
 * banner, icon, title and description strings. Each object becomes an AppAd unless its package
 * name equals this app's own. PlayStoreActivity.refreshAds runs once, after the whole array is
 * read.
 */
package app.store;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import app.ads.AppAd;
import app.ads.PromoHolder;

import com.notification.ios13.center.controlcenter.more.PlayStoreActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the promo JSON into PromoHolder.ads, emptied first, then asks the activity to refresh.
 */
public class PromoResponseListener implements Response.Listener<String> {
    public final PlayStoreActivity activity;
    public final Context context;

    public PromoResponseListener(PlayStoreActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        String data = (String) response;
        try {
            JSONObject mainObject = new JSONObject(data);
            JSONArray uniArray = mainObject.getJSONArray("data");
            // The list is cleared only after the data array is found, so a response without that
            // array leaves the old list intact. A field missing partway through throws a
            // JSONException that leaves the list partly filled and skips the refresh.
            PromoHolder.ads.clear();
            for (int i = 0; i < uniArray.length(); i++) {
                JSONObject uniObject = uniArray.getJSONObject(i);
                AppAd ad = new AppAd();
                ad.id = uniObject.getString("package_name");
                ad.link = uniObject.getString("app_link");
                // The banner value is read and discarded. Its only effect is that a missing
                // native_banner field throws and ends parsing.
                uniObject.getString("native_banner");
                ad.imageUrl = uniObject.getString("native_icon");
                ad.title = uniObject.getString("native_title");
                ad.description = uniObject.getString("native_desc");
                // Skip promoting this app itself
                if (!context.getPackageName().equals(ad.id)) {
                    PromoHolder.ads.add(ad);
                    Log.e("Big_native: ", "" + PromoHolder.ads.size());
                }
            }
            // This runs only when every entry has parsed without a JSONException.
            PlayStoreActivity.refreshAds(activity);
        } catch (JSONException e) {
        }
    }
}
