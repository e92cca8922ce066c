/*
 * Handles touches on the location tile. Down scales the tile, its icon and the top container up;
 * cancel or up scales them back, and only up also hides the panel and opens the location settings
 * screen.
 */
package app.control.listener;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import app.util.CrashLogger;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class LocationSettingsTouchListener implements View.OnTouchListener {
    public final ControlService service;

    public LocationSettingsTouchListener(ControlService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            service.layoutLocation.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
            service.imLocation.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
            service.topContainer1.animate().scaleX(1.08f).scaleY(1.08f).setDuration(150).start();
            return true;
        }
        // A cancelled gesture restores the scale but opens nothing, unlike the up branch below.
        if (action == MotionEvent.ACTION_CANCEL) {
            service.layoutLocation.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            service.imLocation.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            service.topContainer1.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        }
        if (action == MotionEvent.ACTION_UP) {
            service.layoutLocation.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            service.imLocation.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            service.topContainer1.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            service.hideControlCenter();
            // Any exception from starting the settings activity, for example when no activity
            // handles the action, is logged through CrashLogger instead of leaving the touch
            // callback.
            try {
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(intent);
            } catch (Exception e) {
                CrashLogger.log(e, CrashLogger.message("dddsvsda "), "aaaa");
            }
        }
        // All actions are consumed, so the view's own touch handling does not run.
        return true;
    }
}
