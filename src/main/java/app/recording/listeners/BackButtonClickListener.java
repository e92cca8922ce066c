/*
 * Forwards a click from the view it is attached to into the settings screen's onBackPressed, the
 * same path as the system back key.
 */
package app.recording.listeners;

import android.view.View;

import com.notification.ios13.center.controlcenter.screennew.Recording_Setting;

public class BackButtonClickListener implements View.OnClickListener{
	public final Recording_Setting settings;
	
	public BackButtonClickListener(final Recording_Setting settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View view) {
		settings.onBackPressed();
	}
}
