/*
 * Forwards a click from the view it is attached to onto settings.videoSizeButton via performClick,
 * so that button's own handler runs.
 */
package app.recording.listeners;

import android.view.View;

import com.notification.ios13.center.controlcenter.screennew.Recording_Setting;

public class VideoSizeClickListener implements View.OnClickListener{
	public final Recording_Setting settings;
	
	public VideoSizeClickListener(final Recording_Setting settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View view) {
		settings.videoSizeButton.performClick();
	}
}
