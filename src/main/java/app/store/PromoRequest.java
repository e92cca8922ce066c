package app.store;

import b.b.b.p;
import b.b.b.v.h;

import com.notification.ios13.center.controlcenter.more.PlayStoreActivity;

import java.util.HashMap;
import java.util.Map;

public class PromoRequest extends h {
    public final PlayStoreActivity activity;

    public PromoRequest(PlayStoreActivity ref, int method, String url, p.b_2 listener,
                        p.a_2 errorListener) {
        super(method, url, listener, errorListener);
        activity = ref;
    }

    @Override
    public Map<String, String> h() {
        Map<String, String> map = new HashMap<>();
        map.put("appkey", "YOUR_APP_KEY");
        map.put("device", "0");
        return map;
    }
}
