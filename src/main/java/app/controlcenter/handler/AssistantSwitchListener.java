/*
 * Saves the assistant switch in MainActivity: each flip writes the checked value as a boolean into
 * the app's private default-values preferences, and nothing else is started or stopped.
 */
package app.controlcenter.handler;

import android.content.Context;
import com.notification.ios13.center.controlcenter.MainActivity;
import com.suke.widget.SwitchButton;

public class AssistantSwitchListener implements SwitchButton.OnCheckedChangeListener {

    public final MainActivity activity;

    public AssistantSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        activity.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).edit().putBoolean("com.notification.ios13.center.controlcenter.assistant.turn.on", isChecked).apply();
    }
}
