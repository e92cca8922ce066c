/*
 * Applies the ringtone slider to the ring stream and swaps the ringtone icon as the level changes.
 * The new level is set with FLAG_PLAY_SOUND on every progress change, including ones not made by
 * the user. If setStreamVolume throws, the exception is logged and the icon is not updated.
 */
package app.control.listener;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.notification.ios13.center.controlcenter.R;
import com.notification.ios13.center.controlcenter.controlservice.ControlService;

import app.util.CrashLogger;

public class RingVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioManager audioManager;
    public final int maxVolume;
    public final ControlService service;

    public RingVolumeSeekListener(ControlService service, AudioManager audioManager, int maxRing){
        this.service=service;
        this.audioManager=audioManager;
        maxVolume=maxRing;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_RING, progress, AudioManager.FLAG_PLAY_SOUND);
            // With maxVolume 6, the bounds are 6/3 = 2 and 12/3 = 4. Levels 0 to 1 show
            // ic_volume3, 2 to 3 show ic_volume2, and 4 to 6 show ic_volume.
            if (progress < maxVolume / 3) {
                service.ringtoneIcon.setImageResource(R.drawable.ic_volume3);
            } else if (progress >= maxVolume / 3 && progress < (2 * maxVolume) / 3) {
                service.ringtoneIcon.setImageResource(R.drawable.ic_volume2);
            } else {
                service.ringtoneIcon.setImageResource(R.drawable.ic_volume);
            }
        }catch (Exception e){CrashLogger.log(e,CrashLogger.message("dssdsd"),"aaaa");}
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
