/*
 * Applies the notification slider to the notification stream and updates the notification icon to
 * match. Each progress value is passed to setStreamVolume with FLAG_PLAY_SOUND, ignoring fromUser.
 * Any exception is logged, and then the icon keeps its previous image.
 */
package app.control.listener;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.notification.ios13.center.controlcenter.R;
import com.notification.ios13.center.controlcenter.controlservice.ControlService;

import app.util.CrashLogger;

public class NotificationVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioManager audioManager;
    public final int maxVolume;
    public final ControlService service;

    public NotificationVolumeSeekListener(ControlService service, AudioManager audioManager, int maxNotif){
        this.service=service;
        this.audioManager=audioManager;
        // maxNotif is stored under maxVolume, the field name that the volume listeners share.
        maxVolume=maxNotif;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, progress, AudioManager.FLAG_PLAY_SOUND);
            // With maxVolume 7, the integer bounds are 7/3 = 2 and 14/3 = 4. Progress 0 to 1 gives
            // ic_volume3, 2 to 3 gives ic_volume2, and 4 to 7 gives ic_volume.
            if (progress < maxVolume / 3) {
                service.notificationIcon.setImageResource(R.drawable.ic_volume3);
            } else if (progress >= maxVolume / 3 && progress < (2 * maxVolume) / 3) {
                service.notificationIcon.setImageResource(R.drawable.ic_volume2);
            } else {
                service.notificationIcon.setImageResource(R.drawable.ic_volume);
            }
        }catch (Exception e){CrashLogger.log(e,CrashLogger.message("vfbgg"),"aaaa");}
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
