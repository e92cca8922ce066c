package app.store;

import b.b.b.p;
import b.b.b.t;

import com.notification.ios13.center.controlcenter.more.PlayStoreActivity;

public class PromoErrorListener implements p.a_2 {
    public final PlayStoreActivity activity;

    public PromoErrorListener(PlayStoreActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored, so nothing is refreshed and the ad list stays as it is.
     */
    @Override
    public void a(t error) {
    }
}
