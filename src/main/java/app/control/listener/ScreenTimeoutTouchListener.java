/*
 * Sets the system screen-off timeout from a picker of options. Pressing an option pulses it, and
 * releasing it writes the matching timeout to Settings.System and closes the picker through
 * ControlService.
 */
package app.control.listener;

import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.notification.ios13.center.controlcenter.R;
import com.notification.ios13.center.controlcenter.controlservice.ControlService;
import app.util.CrashLogger;

public class ScreenTimeoutTouchListener implements View.OnTouchListener {

	public final ControlService service;

	public ScreenTimeoutTouchListener(ControlService service) {
		this.service = service;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		int action = motionEvent.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			// The scale to 1.25 runs at the default duration, then the end action snaps the view
			// back to normal size with no animation.
			view.animate().scaleX(1.25f).scaleY(1.25f).withEndAction(new Runnable() {
				@Override
				public void run() {
					view.setScaleX(1.0f);
					view.setScaleY(1.0f);
				}
			}).start();
		} else if (action == MotionEvent.ACTION_UP) {
			// Values are in milliseconds; for example, the 1m option writes 60 × 1000 = 60000. An
			// unknown view id writes nothing, but the picker still hides.
			switch (view.getId()) {
				case R.id.tv_screen_timeout_15s:
					Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000);
					break;
				case R.id.tv_screen_timeout_30s:
					Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
					break;
				case R.id.tv_screen_timeout_1m:
					Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
					break;
				case R.id.tv_screen_timeout_2m:
					Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 120000);
					break;
				case R.id.tv_screen_timeout_5m:
					try {
						Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 300000);
					} catch (Exception e) {
						CrashLogger.log(e, CrashLogger.message("dfbfg"), "aaaa");
					}
					break;
				case R.id.tv_screen_timeout_10m:
					Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 600000);
					break;
				default:
					break;
			}
			service.hideTimeoutPicker();
		}
		// Consuming every event keeps ACTION_UP arriving after ACTION_DOWN.
		return true;
	}
}
