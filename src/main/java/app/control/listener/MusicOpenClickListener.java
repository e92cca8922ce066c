/*
 * On click, hides the panel and tries to launch the music app stored in shared preferences, the
 * same lookup the long-click listener uses. When that throws, it launches a fixed music package if
 * installed, or else asks the system to view an audio file shared through this app's FileProvider.
 */
package app.control.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

import java.io.File;

public class MusicOpenClickListener implements View.OnClickListener {
    public final ControlService service;

    public MusicOpenClickListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        try {
            service.hideControlCenter();
            // A package with no launch intent gives null here, so addFlags throws and the catch
            // branch runs.
            intent = service.getPackageManager().getLaunchIntentForPackage(service.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).getString("com.notification.ios13.center.controlcenter.control.music.app.pkg", ""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);
        } catch (Exception e) {
            // Fallback order is the fixed package if it is installed, else a VIEW intent for
            // alarm.mp3 on external storage with an audio type, shared through the FileProvider.
            if (ControlService.isAppInstalled(service, "com.google.android.music", service.getPackageManager())) {
                intent = service.getPackageManager().getLaunchIntentForPackage("com.google.android.music");
            } else {
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The content URI authority is the package name plus ".provider"; getUriForFile
                // throws if no FileProvider with that authority is configured for the file's
                // location.
                intent.setDataAndType(FileProvider.getUriForFile(service, service.getPackageName() + ".provider", new File(Environment.getExternalStorageDirectory().getPath() + "/alarm.mp3")), "audio/*");
                // The read grant lets the receiving app open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // Both fallback intents need the new-task flag because the activity is started from a
            // service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);
        }
    }
}
