/*
 * Handles a brightness slider whose changes force manual mode, write the level to system settings,
 * copy it onto service.brightnessSeekBar and pick the icon for service.brightnessExpandIcon.
 * Together with BrightnessIconSeekListener it keeps two sliders on one brightness value.
 */
package app.control.listener;

import android.provider.Settings;
import android.widget.SeekBar;

import app.util.CrashLogger;

import com.notification.ios13.center.controlcenter.R;
import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ControlService service;

    public BrightnessSeekListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
            // If the other bar has its own change listener, this setProgress triggers it whenever
            // the value differs, and that listener writes the same level again.
            service.brightnessSeekBar.setProgress(progress);

            // These are the same thresholds as the other slider, so 100 selects ic_brightness2.
            if (progress < 85)
                service.brightnessExpandIcon.setImageResource(R.drawable.ic_brightness3);
            else if (progress >= 85 && progress < 170)
                service.brightnessExpandIcon.setImageResource(R.drawable.ic_brightness2);
            else
                service.brightnessExpandIcon.setImageResource(R.drawable.ic_brightness1);
        } catch (Exception e) {
            CrashLogger.log(e,CrashLogger.message("gthyh"),"aaaa");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
