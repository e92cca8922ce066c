/*
 * Subclass of b_2 built with a HandlerSettingActivity; its a(int) override has an empty body, so
 * it changes no state.
 */
package app.controlcenter.handler;

import com.notification.ios13.center.controlcenter.HandlerSettingActivity;

/**
 * The error code is ignored, and nothing happens when it fires.
 */
public class AdFailedListener extends b.f.b.a.a.b_2 {
    public final HandlerSettingActivity activity;

    public AdFailedListener(HandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {

    }
}
