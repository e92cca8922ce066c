/*
 * Switches the system screen-brightness mode between manual and automatic on each click, and
 * brings the shared ControlService's expanded brightness slider and auto-button tint into line
 * with the new mode. It reads the current mode from Settings.System and writes the opposite one.
 * Writing system settings needs the write-settings permission; without it the write throws and the
 * catch below handles it.
 */
package app.control.listener;

import android.graphics.PorterDuff;
import android.provider.Settings;
import android.view.View;

import app.util.CrashLogger;

import com.notification.ios13.center.controlcenter.R;
import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class AutoBrightnessClickListener implements View.OnClickListener {
    /**
     * Service whose content resolver, resources and brightness views each click reads and changes;
     * set once in the constructor.
     */
    public final ControlService service;

    public AutoBrightnessClickListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        try {
            // A missing setting counts as manual, so the first click on a device with no stored
            // mode switches to automatic.
            if (Settings.System.getInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
                Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                // In automatic mode the system sets the level, so the slider is disabled; the else
                // branch enables it again.
                service.brightnessExpandSeekBar.setEnabled(false);
                service.ivAutoBrightness.getBackground().setColorFilter(service.getResources().getColor(R.color.colorAuto), PorterDuff.Mode.SRC);
            } else {
                Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                service.brightnessExpandSeekBar.setEnabled(true);
                service.ivAutoBrightness.getBackground().setColorFilter(service.getResources().getColor(androidx.appcompat.R.color.bright_foreground_disabled_material_dark), PorterDuff.Mode.SRC);
            }
        } catch (Exception e) {
            // Any exception, including a refused settings write, is only logged. The write comes
            // first, so a refused one leaves the slider and tint as they were.
            CrashLogger.log(e,CrashLogger.message("vgbgb"),"aaaa");
        }
    }
}
