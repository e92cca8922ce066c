/*
 * Saves "left" as handler_position, sends control-service command 0, then calls showPosition(1);
 * the display index is not the command number, as right uses command 1 with index 0.
 */
package app.controlcenter.handler;

import android.view.View;

import com.notification.ios13.center.controlcenter.HandlerSettingActivity;

public class LeftPositionListener implements View.OnClickListener {

    public final HandlerSettingActivity activity;

    public LeftPositionListener(HandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.variableStore.putString("handler_position", "left");
        activity.controlServiceStarter.launchService(activity.controlIntentFactory.createCommandIntent(0));
        activity.showPosition(1);
    }
}
