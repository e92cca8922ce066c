package app.ads;

import java.util.HashMap;
import java.util.Map;

public final class ApiRequest extends b.b.b.v.h {
    public ApiRequest(int method, String url, b.b.b.p.b_2 listener, b.b.b.p.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * Builds a new map on each call, always holding the same two fixed parameters.
     */
    @Override public Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("device", "0");
        return params;
    }
}
