/*
 * Builds the list of apps that answer a VIEW intent for audio content and shows it in the chooser
 * activity's list. run() asks the package manager for matching activities and turns each match
 * into an AppEntry with the app's label. It stores the result in the activity's chosenApps field.
 * It then posts to the activity's handler, so the layout manager, the adapter and the hiding of
 * the loading view happen on that handler's thread. The activity's handler, allAppsRecycler and
 * loadingContainer must be set before run() executes.
 */
package app.control.applist;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.notification.ios13.center.controlcenter.controlsettings.MusicAppChoosenActivity;

import java.io.File;
import java.util.ArrayList;

import app.util.CrashLogger;

public class LoadMusicAppsTask implements Runnable {
    public final MusicAppChoosenActivity activity;

    public LoadMusicAppsTask(MusicAppChoosenActivity activity) {
        this.activity = activity;
    }

    public void run() {
        MusicAppChoosenActivity currentActivity = this.activity;
        ArrayList<AppEntry> loadedApps = new ArrayList<>();
        // Collect the apps that can open audio content
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(new File("content://media/internal/audio/media")), "audio/*");
        for (ResolveInfo info : currentActivity.getPackageManager().queryIntentActivities(intent, 0)) {
            String packageName = info.activityInfo.packageName;
            // The label stays empty when the package lookup fails, and the entry is still added
            // with that empty label.
            String label = "";
            PackageManager packageManager = currentActivity.getPackageManager();
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                if (applicationInfo != null) {
                    label = (String) packageManager.getApplicationLabel(applicationInfo);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("aaaa", CrashLogger.message("kkdkk").append(e.getMessage()).toString());
                e.printStackTrace();
            }
            // Besides the package and label, the entry is built with 1 and -1. The adapter loads
            // an icon from the package manager for any entry whose type is not 0.
            loadedApps.add(new AppEntry(1, packageName, label, -1));
        }
        // The list is assigned before the post, so the posted Runnable reads the finished list
        // from chosenApps.
        currentActivity.chosenApps = loadedApps;
        this.activity.handler.post(new Runnable() {
            public void run() {
                // A span count of 1 lays the entries out as a single vertical column.
                LoadMusicAppsTask.this.activity.layoutManager = new GridLayoutManager(LoadMusicAppsTask.this.activity, 1);
                LoadMusicAppsTask.this.activity.allAppsRecycler.setLayoutManager(LoadMusicAppsTask.this.activity.layoutManager);
                // The activity serves both as the adapter's Context and as its SelectionListener.
                LoadMusicAppsTask.this.activity.musicAdapter = new MusicAppAdapter(LoadMusicAppsTask.this.activity, LoadMusicAppsTask.this.activity.chosenApps, LoadMusicAppsTask.this.activity);
                LoadMusicAppsTask.this.activity.allAppsRecycler.setAdapter(LoadMusicAppsTask.this.activity.musicAdapter);
                LoadMusicAppsTask.this.activity.loadingContainer.setVisibility(View.INVISIBLE);
            }
        });
    }
}
