/*
 * Applies the music slider to the music stream and keeps the music icon in step with it. Every
 * progress value goes straight to setStreamVolume with FLAG_PLAY_SOUND, whether or not the user
 * moved the bar. The icon is chosen from integer thirds of maxVolume.
 */
package app.control.listener;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.notification.ios13.center.controlcenter.R;
import com.notification.ios13.center.controlcenter.controlservice.ControlService;

import app.util.CrashLogger;

public class MusicVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioManager audioManager;
    public final int maxVolume;
    public final ControlService service;

    public MusicVolumeSeekListener(ControlService service, AudioManager audioManager, int maxVolume){
        this.service=service;
        this.audioManager=audioManager;
        this.maxVolume=maxVolume;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_PLAY_SOUND);
            // With maxVolume 15, the bounds are 15/3 = 5 and 30/3 = 10. Progress 0 to 4 shows
            // ic_volume3, 5 to 9 shows ic_volume2, and 10 to 15 shows ic_volume.
            if (progress < maxVolume / 3) {
                service.musicIcon.setImageResource(R.drawable.ic_volume3);
            } else if (progress >= maxVolume / 3 && progress < (2 * maxVolume) / 3) {
                service.musicIcon.setImageResource(R.drawable.ic_volume2);
            } else {
                service.musicIcon.setImageResource(R.drawable.ic_volume);
            }
        }catch (Exception e){CrashLogger.log(e,CrashLogger.message("rtyuy"),"aaaa");}
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
