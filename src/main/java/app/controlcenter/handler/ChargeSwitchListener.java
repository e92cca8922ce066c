/*
 * Keeps the charge setting in step with its switch in MainActivity. The enable flag is written to
 * the private default-values preferences before any service call, so the stored value already
 * matches the switch when the service is started or sent its command.
 */
package app.controlcenter.handler;

import android.content.Context;
import com.notification.ios13.center.controlcenter.MainActivity;
import com.suke.widget.SwitchButton;

public class ChargeSwitchListener implements SwitchButton.OnCheckedChangeListener {

    public final MainActivity activity;

    public ChargeSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Turning on saves true and starts recording; turning off saves false and sends
        // ChargingService command 0 instead.
        if (isChecked) {
            activity.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).edit().putBoolean("com.notification.ios13.center.controlcenter.charge.enable", true).apply();
            activity.startChargingService();
            return;
        }
        activity.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).edit().putBoolean("com.notification.ios13.center.controlcenter.charge.enable", false).apply();
        // Stopping goes through chargingServiceStarter with an intent from chargingIntentFactory,
        // not through startChargingService.
        activity.chargingServiceStarter.startCommand(activity.chargingIntentFactory.buildCommandIntent(0));
    }
}
