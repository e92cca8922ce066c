/*
 * Builds the two app lists of CustomizedControlActivity and then installs them into its
 * RecyclerViews. run() first fills activity.defaultApps from the saved JSON or from four built-in
 * features. It then makes activity.allApps from every launcher activity, adds the built-in
 * features missing from the defaults, and removes anything already among the defaults, so each
 * entry appears in only one list. Only after both lists are final does it post the view setup,
 * which creates both adapters over these same list objects.
 */
package app.control.applist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.gson.Gson;
import com.notification.ios13.center.controlcenter.R;
import com.notification.ios13.center.controlcenter.controlsettings.CustomizedControlActivity;
import app.util.CrashLogger;

import java.util.ArrayList;

public class LoadAppListRunnable implements Runnable {

	public final CustomizedControlActivity activity;

	public LoadAppListRunnable(CustomizedControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Saved order of the default apps, or the built-in defaults
		Gson gson = new Gson();
		String savedApps = activity.getSharedPreferences("com.notification.ios13.applist.pref", Context.MODE_PRIVATE)
				.getString("com.notification.ios13.applist.db", null);
		if (savedApps != null) {
			// By default Gson builds an ArrayList for a List type, so the cast holds, and the
			// saved list replaces the activity's list object.
			activity.defaultApps = (ArrayList<AppEntry>) gson.fromJson(savedApps, new AppListTypeToken(activity).getType());
		} else {
			// This branch appends to the existing activity.defaultApps, so that list must already
			// be created; any entries it already holds stay in front.
			activity.defaultApps.add(new AppEntry(0, "default_flash",
					activity.getResources().getString(R.string.default_flash), R.drawable.ic_flash));
			activity.defaultApps.add(new AppEntry(0, "default_calculator",
					activity.getResources().getString(R.string.default_calculator), R.drawable.ic_calculator));
			activity.defaultApps.add(new AppEntry(0, "default_camera",
					activity.getResources().getString(R.string.default_camera), R.drawable.ic_camera));
			activity.defaultApps.add(new AppEntry(0, "default_clock",
					activity.getResources().getString(R.string.default_clock), R.drawable.ic_clock));
		}

		// All launchable apps
		ArrayList<AppEntry> installedApps = new ArrayList<>();
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// The query returns one ResolveInfo per launcher activity, and each one becomes an
		// installed-app entry.
		for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(intent, 0)) {
			String packageName = info.activityInfo.packageName;
			PackageManager packageManager = activity.getPackageManager();
			String label;
			try {
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
				if (applicationInfo != null) {
					label = (String) packageManager.getApplicationLabel(applicationInfo);
				} else {
					label = "";
				}
			} catch (PackageManager.NameNotFoundException e) {
				// A failed label lookup still adds the app, only with an empty label.
				Log.e("aaaa", CrashLogger.message("kkdkk").append(e.getMessage()).toString());
				e.printStackTrace();
				label = "";
			}
			// Type 1 with iconRes -1 is used because the adapters load installed-app icons from
			// PackageManager at bind time.
			installedApps.add(new AppEntry(1, packageName, label, -1));
		}
		activity.allApps = installedApps;

		// Built-in features that are not among the default apps
		if (!activity.defaultApps.contains(new AppEntry(0, "default_flash",
				activity.getResources().getString(R.string.default_flash), R.drawable.ic_flash))) {
			// These contains() checks rely on equals comparing only packageName. Each insert goes
			// to index 0, so missing features end up as camera, clock, screenshot, record, flash,
			// ahead of the installed apps.
			activity.allApps.add(0, new AppEntry(0, "default_flash",
					activity.getResources().getString(R.string.default_flash), R.drawable.ic_flash));
		}
		if (!activity.defaultApps.contains(new AppEntry(0, "default_record",
				activity.getResources().getString(R.string.default_record), R.drawable.ic_splash))) {
			activity.allApps.add(0, new AppEntry(0, "default_record",
					activity.getResources().getString(R.string.default_record), R.drawable.ic_splash));
		}
		if (!activity.defaultApps.contains(new AppEntry(0, "default_screenshot",
				activity.getResources().getString(R.string.default_screenshot), R.drawable.ic_screenshot))) {
			activity.allApps.add(0, new AppEntry(0, "default_screenshot",
					activity.getResources().getString(R.string.default_screenshot), R.drawable.ic_screenshot));
		}
		if (!activity.defaultApps.contains(new AppEntry(0, "default_clock",
				activity.getResources().getString(R.string.default_clock), R.drawable.ic_clock))) {
			activity.allApps.add(0, new AppEntry(0, "default_clock",
					activity.getResources().getString(R.string.default_clock), R.drawable.ic_clock));
		}
		if (!activity.defaultApps.contains(new AppEntry(0, "default_camera",
				activity.getResources().getString(R.string.default_camera), R.drawable.ic_camera))) {
			activity.allApps.add(0, new AppEntry(0, "default_camera",
					activity.getResources().getString(R.string.default_camera), R.drawable.ic_camera));
		}

		// contains and remove both go through AppEntry.equals, so an installed app whose package
		// name is among the defaults is dropped from allApps and appears only in the default list.
		for (int i = 0; i < activity.defaultApps.size(); i++) {
			if (activity.allApps.contains(activity.defaultApps.get(i))) {
				activity.allApps.remove(activity.defaultApps.get(i));
			}
		}

		// The view setup is posted only once both lists are complete, so the adapters are never
		// built over a half-filled list.
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				activity.defaultLayoutManager = new GridLayoutManager(activity, 1);
				activity.defaultAppsRecycler.setLayoutManager(activity.defaultLayoutManager);
				activity.allAppsLayoutManager = new GridLayoutManager(activity, 1);
				activity.allAppsRecycler.setLayoutManager(activity.allAppsLayoutManager);

				// The activity is the listener for both adapters and receives row clicks from
				// each.
				activity.defaultAppsAdapter = new DefaultAppsAdapter(activity, activity.defaultApps, activity);
				activity.defaultAppsRecycler.setAdapter(activity.defaultAppsAdapter);
				// The touch helper is attached only to the default list, so only defaults can be
				// dragged; its callback saves the new order when a drag ends.
				ItemTouchHelper.Callback callback = new AppReorderCallback(activity.defaultAppsAdapter);
				ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
				touchHelper.attachToRecyclerView(activity.defaultAppsRecycler);

				activity.allAppsAdapter = new AllAppsAdapter(activity, activity.allApps, activity);
				activity.allAppsRecycler.setAdapter(activity.allAppsAdapter);

				// The loading view is hidden last, once both recyclers have their adapters.
				activity.loadingContainer.setVisibility(View.INVISIBLE);
			}
		});
	}
}
