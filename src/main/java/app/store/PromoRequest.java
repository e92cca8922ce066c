/*
 * A Volley string request whose getParams supplies two form fields, appkey and device set to 0.
 * Volley sends such fields in the request body for POST, PUT and PATCH requests.
 */
package app.store;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.notification.ios13.center.controlcenter.more.PlayStoreActivity;

import java.util.HashMap;
import java.util.Map;

public class PromoRequest extends StringRequest {
    public final PlayStoreActivity activity;

    public PromoRequest(PlayStoreActivity ref, int method, String url, Response.Listener<String> listener,
                        Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = ref;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("appkey", "YOUR_APP_KEY");
        map.put("device", "0");
        return map;
    }
}
