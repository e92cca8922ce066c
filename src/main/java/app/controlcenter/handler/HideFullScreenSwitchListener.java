/*
 * Writes the switch's isChecked to a boolean in the same preferences file that CallStateListener
 * reads. apply() changes the in-memory value at once and writes to disk in the background.
 */
package app.controlcenter.handler;

import android.content.Context;
import com.notification.ios13.center.controlcenter.MainActivity;
import com.suke.widget.SwitchButton;

public class HideFullScreenSwitchListener implements SwitchButton.OnCheckedChangeListener {

    public final MainActivity activity;

    public HideFullScreenSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // The "Hide in full screen" switch state is stored as it is; ControlService reads it.
        activity.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).edit().putBoolean("com.notification.ios13.center.controlcenter.hide.full.enable", isChecked).apply();
    }
}
