/*
 * Volley error callback that keeps the PlayStoreActivity but does nothing with the error. This
 * listener therefore leaves the existing promo data and views as they were.
 */
package app.store;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.notification.ios13.center.controlcenter.more.PlayStoreActivity;

public class PromoErrorListener implements Response.ErrorListener {
    public final PlayStoreActivity activity;

    public PromoErrorListener(PlayStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
