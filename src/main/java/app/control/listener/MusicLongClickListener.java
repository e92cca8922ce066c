/*
 * On long click, hides the panel and launches the music app whose package name is stored in shared
 * preferences, falling back to a fixed music package, or to a toast when that is not installed.
 */
package app.control.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class MusicLongClickListener implements View.OnLongClickListener {
    public final ControlService service;

    public MusicLongClickListener(ControlService service) {
        this.service = service;
    }

    @Override
    public boolean onLongClick(View view) {
        Intent intent;
        try {
            service.hideControlCenter();
            // If the stored package has no launch intent, including the empty default, the call
            // returns null and addFlags throws a NullPointerException, so control moves to the
            // fallback in the catch block.
            intent = service.getPackageManager().getLaunchIntentForPackage(service.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).getString("com.notification.ios13.center.controlcenter.control.music.app.pkg", ""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);
        } catch (Exception e) {
            if (ControlService.isAppInstalled(service, "com.google.android.music", service.getPackageManager())) {
                intent = service.getPackageManager().getLaunchIntentForPackage("com.google.android.music");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(intent);
            } else {
                Toast.makeText(service.getApplicationContext(), "Sound Track missing", Toast.LENGTH_LONG).show();
            }
        }
        // Returning false marks the long click as not consumed.
        return false;
    }
}
