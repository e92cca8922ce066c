/*
 * Saves "right" as handler_position, sends control-service command 1, then calls showPosition(0);
 * the setting is saved before the command is sent, and the display index differs from the command
 * number.
 */
package app.controlcenter.handler;

import android.view.View;

import com.notification.ios13.center.controlcenter.HandlerSettingActivity;

public class RightPositionListener implements View.OnClickListener {

    public final HandlerSettingActivity activity;

    public RightPositionListener(HandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.variableStore.putString("handler_position", "right");
        activity.controlServiceStarter.launchService(activity.controlIntentFactory.createCommandIntent(1));
        activity.showPosition(0);
    }
}
