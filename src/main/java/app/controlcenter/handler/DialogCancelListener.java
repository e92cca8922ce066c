/*
 * Negative-button handler for the gesture color dialog in HandlerSettingActivity; its body is
 * empty, so Cancel saves no color and sends no command.
 */
package app.controlcenter.handler;

import android.content.DialogInterface;

import com.notification.ios13.center.controlcenter.HandlerSettingActivity;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    public final HandlerSettingActivity activity;

    public DialogCancelListener(HandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // noop
    }
}
