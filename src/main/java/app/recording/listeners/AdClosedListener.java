/*
 * Holds the settings screen and overrides a() with an empty body, so each call to it does nothing.
 */
package app.recording.listeners;

import com.notification.ios13.center.controlcenter.screennew.Recording_Setting;

public class AdClosedListener extends b.f.b.a.a.o.a_2{
	public final Recording_Setting settings;
	
	public AdClosedListener(final Recording_Setting settings) {
		this.settings = settings;
	}
	
	@Override
	public void a() {
	}
}
