/*
 * Handles touches on the auto-rotate tile. Down scales the tile and its two icons up; up scales
 * them back, restyles them from isAutoRotateEnabled, writes the matching value to the system
 * accelerometer_rotation setting, spins the arrow, wobbles the lock and fades the status text. The
 * spin and the wobble are finished by RotationResetListener and WobbleAnimatorListener.
 */
package app.control.listener;

import android.graphics.PorterDuff;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import app.util.CrashLogger;

import com.notification.ios13.center.controlcenter.R;
import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class RotationToggleTouchListener implements View.OnTouchListener {
    public final ControlService service;

    public RotationToggleTouchListener(ControlService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            service.layoutRotate.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
            service.imLock.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
            service.imCircleArrow.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            service.layoutRotate.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            service.imLock.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            service.imCircleArrow.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            // Enabled selects image level 1, a white multiply tint on all three views and the
            // ratation_unlock text; disabled selects level 2, a white SRC tint on the background,
            // recording_color tints on the icons and the ratation_lock text.
            if (service.isAutoRotateEnabled()) {
                service.imLock.setImageLevel(1);
                service.imCircleArrow.setImageLevel(1);
                service.layoutRotate.getBackground().setColorFilter(service.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                service.imLock.setColorFilter(service.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                service.imCircleArrow.setColorFilter(service.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

                service.statusText.setText(service.getText(R.string.ratation_unlock));
            } else {
                service.imLock.setImageLevel(2);
                service.imCircleArrow.setImageLevel(2);
                service.layoutRotate.getBackground().setColorFilter(service.getResources().getColor(R.color.white), PorterDuff.Mode.SRC);
                service.imLock.setColorFilter(service.getResources().getColor(R.color.recording_color), PorterDuff.Mode.MULTIPLY);
                service.imCircleArrow.setColorFilter(service.getResources().getColor(R.color.recording_color), PorterDuff.Mode.MULTIPLY);

                service.statusText.setText(service.getText(R.string.ratation_lock));
            }
            // Writes the system auto-rotate setting
            try {
                // The setting gets 1 when isAutoRotateEnabled is true and 0 otherwise, read again
                // here rather than reused from the styling check. Writing system settings throws a
                // SecurityException without write-settings permission, and any error is only
                // logged.
                if (service.isAutoRotateEnabled()) {
                    Settings.System.putInt(service.getContentResolver(), "accelerometer_rotation", 1);
                } else {
                    Settings.System.putInt(service.getContentResolver(), "accelerometer_rotation", 0);
                }
            } catch (Exception e) {
                CrashLogger.log(e, CrashLogger.message("erertyyu1"), "aaaa");
            }
            // ViewPropertyAnimator starts on its own on the next frame, so no start call is needed
            // here; the reset listener sets the arrow back to 0 so the next tap turns a full
            // circle again.
            service.imCircleArrow.animate().rotation(360f).setDuration(500).setListener(new RotationResetListener(service));
            service.imLock.animate().rotation(30f).setDuration(100).setListener(new WobbleAnimatorListener(service));
            service.fadeStatusText();
        }
        return true;
    }
}
