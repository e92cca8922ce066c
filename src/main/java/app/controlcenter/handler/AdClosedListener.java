/*
 * Holds the HandlerSettingActivity it is built with; its override of the inherited a() has an
 * empty body, so no state changes through it.
 */
package app.controlcenter.handler;

import com.notification.ios13.center.controlcenter.HandlerSettingActivity;

public class AdClosedListener extends b.f.b.a.a.o.a_2 {
    public final HandlerSettingActivity activity;

    public AdClosedListener(HandlerSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * The callback is accepted and ignored.
     */
    @Override
    public void a() {
    }
}
