/*
 * Keeps a reference to the settings screen. On any click of the view it is set on, it calls
 * performClick on that screen's orientation spinner, so the row and the spinner respond the same
 * way.
 */
package app.recording.listeners;

import android.view.View;

import com.notification.ios13.center.controlcenter.screennew.Recording_Setting;

/**
 * Forwards a click on the row to the orientation spinner so it opens.
 */
public class OrientationClickListener implements View.OnClickListener{
	/**
	 * The settings screen whose orientation spinner receives the forwarded click.
	 */
	public final Recording_Setting settings;
	
	public OrientationClickListener(final Recording_Setting settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View view) {
		settings.orientationSpinner.performClick();
	}
}
