/*
 * Saves the tapped app's package name as the chosen music app in shared preferences, then calls
 * the host adapter's listener so the selection can be redrawn.
 */
package app.control.applist;

import android.content.Context;
import android.view.View;

public class ChooseMusicAppClickListener implements View.OnClickListener {

	public final MusicAppAdapter host;
	public final AppEntry app;

	public ChooseMusicAppClickListener(MusicAppAdapter host, AppEntry app) {
		this.host = host;
		this.app = app;
	}

	@Override
	public void onClick(View view) {
		// apply() updates the in-memory preferences at once, so any read made from
		// onSelectionChanged already sees the new package.
		host.context
				.getSharedPreferences(
						"com.ulsan.androidtools.colorfulphonecall.defaultvalues",
						Context.MODE_PRIVATE
				)
				.edit()
				.putString(
						"com.notification.ios13.center.controlcenter.control.music.app.pkg",
						app.packageName
				)
				.apply();
		host.listener.onSelectionChanged();
	}
}
