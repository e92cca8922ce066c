/*
 * A dialog button handler that dismisses the dialog for any value of which and takes no other
 * action.
 */
package app.control.applist;

import android.content.DialogInterface;

import com.notification.ios13.center.controlcenter.controlsettings.CustomizedControlActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

	public final CustomizedControlActivity activity;

	public DismissDialogListener(CustomizedControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}
}
