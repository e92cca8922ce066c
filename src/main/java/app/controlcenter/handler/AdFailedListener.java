package app.controlcenter.handler;

import com.notification.ios13.center.controlcenter.HandlerSettingActivity;

/**
 * The callback value is ignored, and nothing happens when it fires.
 */
public class SliderCallbackAdapter extends b.f.b.a.a.b_2 {
    public final HandlerSettingActivity activity;

    public SliderCallbackAdapter(HandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int boxLimit) {

    }
}
