/*
 * Holds the settings screen and overrides a(int) with an empty body, so every error code passed in
 * is ignored.
 */
package app.recording.listeners;

import com.notification.ios13.center.controlcenter.screennew.Recording_Setting;

public class AdFailedListener extends b.f.b.a.a.b_2{
	public final Recording_Setting settings;
	
	public AdFailedListener(final Recording_Setting settings) {
		this.settings = settings;
	}

	@Override
	public void a(int errorCode) {
	}
	}
