/*
 * Drives the Do Not Disturb tile of ControlService from raw touch events. A press scales the tile
 * and icon up over 150 ms, a release or cancel scales them back, and only a release acts. That
 * action reads the service's silent state, redraws the tile and status text, switches the ringer
 * between normal and silent, and fades the status text, all through fields and methods of the
 * shared service.
 */
package app.control.listener;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.notification.ios13.center.controlcenter.R;
import com.notification.ios13.center.controlcenter.controlservice.ControlService;
import app.util.CrashLogger;

/**
 * Toggles Do Not Disturb when the DND tile is released.
 * Without notification access it opens the notification listener settings instead.
 */
public class DndTouchListener implements View.OnTouchListener {

	public final ControlService service;

	public DndTouchListener(ControlService service) {
		this.service = service;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			service.layoutDnd.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
			service.imDnd.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
		} else if (action == MotionEvent.ACTION_CANCEL) {
			service.layoutDnd.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
			service.imDnd.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
		} else if (action == MotionEvent.ACTION_UP) {
			service.layoutDnd.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
			service.imDnd.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
			// Whether this app is an enabled notification listener
			boolean canToggleDnd;
			try {
				String listeners = Settings.Secure.getString(service.getContentResolver(), "enabled_notification_listeners");
				// The secure setting is a list of enabled listener components, so finding the
				// package name in it counts as having notification access; a null value or a
				// failed lookup counts as no access.
				canToggleDnd = listeners != null && listeners.contains(service.getPackageName());
			} catch (Exception e) {
				CrashLogger.log(e, CrashLogger.message("rrgrg"), "aaaa");
				canToggleDnd = false;
			}
			if (canToggleDnd) {
				// Turn on or off the Do Not Disturb settings in the UI
				if (service.isSilentMode()) {
					service.statusText.setText(service.getText(R.string.dnd_off));
					service.layoutDnd.getBackground().setColorFilter(service.getResources()
							.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
					service.imDnd.setColorFilter(service.getResources()
							.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
				} else {
					service.statusText.setText(service.getText(R.string.dnd_on));
					service.layoutDnd.getBackground().setColorFilter(service.getResources()
							.getColor(R.color.white), PorterDuff.Mode.SRC);
					service.imDnd.setColorFilter(service.getResources()
							.getColor(R.color.link_text_dark), PorterDuff.Mode.MULTIPLY);
				}
				try {
					AudioManager audioManager = (AudioManager) service.getBaseContext().getSystemService(Context.AUDIO_SERVICE);
					if (service.isSilentMode()) {
						audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
					} else {
						audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
					}
				} catch (Exception e) {
					// If setting the ringer fails, the error is only logged and the tile keeps the
					// colours set above.
					CrashLogger.log(e, CrashLogger.message("nhhnhf"), "aaaa");
				}
				service.fadeStatusText();
			} else {
				try {
					service.hideControlCenter();
					Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
					// A service has no activity task of its own, so FLAG_ACTIVITY_NEW_TASK is
					// needed to start the settings screen from it.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					service.startActivity(intent);
				} catch (Exception e) {
					CrashLogger.log(e, CrashLogger.message("derere"), "aaaa");
				}
			}
		}
		// Returning true for every event, ACTION_DOWN included, is what lets this listener receive
		// the later ACTION_UP.
		return true;
	}
}
