/*
 * Handles touches on the airplane-mode tile of the ControlService panel. Pressing scales the tile,
 * its icon and the top container up; releasing scales them back, hides the panel and opens the
 * airplane-mode settings screen and then the wireless settings screen.
 */
package app.control.listener;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class AirplaneModeTouchListener implements View.OnTouchListener {
    public final ControlService service;

    public AirplaneModeTouchListener(ControlService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Returning true on down claims the gesture, so the later UP event is delivered to this
        // listener.
        if (action == MotionEvent.ACTION_DOWN) {
            service.layoutAirplaneMode.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
            service.imAirplaneMode.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
            service.topContainer1.animate().scaleX(1.08f).scaleY(1.08f).setDuration(150).start();
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            service.layoutAirplaneMode.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            service.imAirplaneMode.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            service.topContainer1.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            // The panel is hidden before either settings activity is started.
            service.hideControlCenter();
            Intent intent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
            // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a service
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);
            Intent wirelessIntent = new Intent("android.settings.WIRELESS_SETTINGS");
            wirelessIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(wirelessIntent);
        }
        // Every other action, such as a move or a cancel, is consumed with no change.
        return true;
    }
}
