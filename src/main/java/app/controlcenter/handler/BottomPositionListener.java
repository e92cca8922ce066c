/*
 * Saves "bottom" as handler_position, sends control-service command 2, then calls showPosition(2);
 * command and display codes differ by side (left 0 and 1, right 1 and 0).
 */
package app.controlcenter.handler;

import android.view.View;

import com.notification.ios13.center.controlcenter.HandlerSettingActivity;

public class BottomPositionListener implements View.OnClickListener {

    public final HandlerSettingActivity activity;

    public BottomPositionListener(HandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.variableStore.putString("handler_position", "bottom");
        activity.controlServiceStarter.launchService(activity.controlIntentFactory.createCommandIntent(2));
        activity.showPosition(2);
    }
}
