/*
 * Handles a pick in MainActivity's background dialog. Items 0, 1 and 2 store their own index as
 * the control background setting in the private default-values preferences. Item 3 opens a system
 * chooser for an image, whose result comes back to the activity under PICK_IMAGE_REQUEST.
 */
package app.controlcenter.handler;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.notification.ios13.center.controlcenter.MainActivity;
import com.notification.ios13.center.controlcenter.R;

public class BackgroundDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public BackgroundDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int bgValue = 0;
        switch (which) {
            case 0:
                activity.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).edit().putInt("com.notification.ios13.center.controlcenter.control.bg", 0).apply();
                break;
            case 1:
            case 2:
                bgValue = which;
                activity.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).edit().putInt("com.notification.ios13.center.controlcenter.control.bg", bgValue).apply();
                break;
            case 3:
                // Item 3 leaves the stored value unchanged; if starting the chooser throws, a
                // short toast says no gallery app is available.
                try {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.GET_CONTENT");
                    activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), MainActivity.PICK_IMAGE_REQUEST);
                    break;
                } catch (Exception e) {
                    Toast.makeText(activity, R.string.no_app_gallery, Toast.LENGTH_SHORT).show();
                    break;
                }
        }
        // Runs after every case, including an index above 3, which stores nothing.
        activity.dialog.dismiss();
    }
}
