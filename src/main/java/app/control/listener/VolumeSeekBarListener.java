/*
 * Sets the music stream volume from the seek bar position on every progress change and shows one
 * of three volume icons depending on which third of the range the value falls in.
 */
package app.control.listener;

import android.media.AudioManager;
import android.widget.SeekBar;

import app.util.CrashLogger;

import com.notification.ios13.center.controlcenter.R;
import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ControlService service;
    public final AudioManager audioManager;
    public final int maxVolume;

    public VolumeSeekBarListener(ControlService service, AudioManager audioManager, int maxVolume) {
        this.service = service;
        this.audioManager = audioManager;
        this.maxVolume = maxVolume;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    progress,
                    AudioManager.FLAG_PLAY_SOUND
            );

            // Example with maxVolume 15: the thresholds are 5 and 10, so 0 to 4 shows ic_volume3,
            // 5 to 9 ic_volume2 and 10 to 15 ic_volume. Integer division truncates, so with
            // maxVolume 2 the first threshold is 0, this branch never matches, 0 shows ic_volume2
            // and 1 and 2 show ic_volume.
            if (progress < maxVolume / 3) {
                service.volumeIcon.setImageResource(R.drawable.ic_volume3);
            } else if (progress >= maxVolume / 3 && progress < (maxVolume * 2) / 3) {
                service.volumeIcon.setImageResource(R.drawable.ic_volume2);
            } else {
                service.volumeIcon.setImageResource(R.drawable.ic_volume);
            }
        } catch (Exception e) {
            CrashLogger.log(e, CrashLogger.message("oukuk"), "aaaa");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
