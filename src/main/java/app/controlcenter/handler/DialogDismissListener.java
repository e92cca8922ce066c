/*
 * Button handler for a MainActivity dialog that closes the dialog it belongs to, whatever button
 * was pressed, without touching any setting.
 */
package app.controlcenter.handler;

import android.content.DialogInterface;

import com.notification.ios13.center.controlcenter.MainActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public DialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
