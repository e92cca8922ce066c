/*
 * Turns the width slider's percent into a stored gesture_width in SettingsStore, updates the
 * percent label, and sends control-service command 4. Only user moves are handled, so setting
 * progress from code stores nothing.
 */
package app.controlcenter.handler;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import app.gesture.SettingsStore;
import com.notification.ios13.center.controlcenter.HandlerSettingActivity;

public class WidthSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final HandlerSettingActivity activity;

    public WidthSeekListener(HandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            SharedPreferences.Editor editor = SettingsStore.getInstance().preferences.edit();
            // Example: maxWidth 120 and progress 50 store 120 * 50 / 100 = 60; multiplying first
            // keeps the fraction from truncating to 0.
            editor.putInt("gesture_width", activity.maxWidth * progress / 100);
            editor.apply();
            activity.widthText.setText(progress + "%");
            activity.controlServiceStarter.launchService(activity.controlIntentFactory.createCommandIntent(4));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
