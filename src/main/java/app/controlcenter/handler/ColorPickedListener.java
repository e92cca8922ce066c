/*
 * Color-change callback for HandlerSettingActivity: saves the color as gesture_color in the shared
 * SettingsStore preferences, repaints mainColorResult, and sends control-service command 4, the
 * same command the size and transparency sliders send.
 */
package app.controlcenter.handler;

import android.content.SharedPreferences;

import app.gesture.SettingsStore;
import com.notification.ios13.center.controlcenter.HandlerSettingActivity;

public class ColorPickedListener implements b.d.a.f_2 {
    public final HandlerSettingActivity activity;

    public ColorPickedListener(HandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int color) {
        SharedPreferences.Editor editor = SettingsStore.getInstance().preferences.edit();
        editor.putInt("gesture_color", color);
        editor.apply();
        // The preview is read back through settings instead of using the color argument.
        activity.mainColorResult.setBackgroundColor(activity.settings.getGestureColor());
        activity.controlServiceStarter.launchService(activity.controlIntentFactory.createCommandIntent(4));
    }
}
