/*
 * Volley error listener that does nothing, so request failures end with no reaction.
 */
package app.ads;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class EmptyErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
