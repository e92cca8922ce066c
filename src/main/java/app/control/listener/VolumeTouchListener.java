/*
 * Opens the expanded sound panel when the volume tile is held and dragged. A down records
 * lastDragTime. Once a down or move arrives more than tapDebounceMs after it, the music, ring and
 * notification levels are read from AudioManager into three seek bars, their icons are set, and
 * new seek listeners are attached. rootView then shrinks to zero and is hidden by
 * HideViewAnimatorListener, while soundExpandContainer grows from zero to full size. Returning
 * false leaves the events to the view's own handling.
 */
package app.control.listener;

import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

import com.notification.ios13.center.controlcenter.R;
import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class VolumeTouchListener implements View.OnTouchListener {
    public final ControlService service;

    public VolumeTouchListener(ControlService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action=event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                // There is no break, so a down falls into the move case; the time elapsed there is
                // about zero, and the debounce check stops it.
                service.lastDragTime=System.currentTimeMillis();
            case  MotionEvent.ACTION_MOVE:
                if(System.currentTimeMillis()-service.lastDragTime<= ControlService.tapDebounceMs){break;}
                // Once the sound panel is showing, further moves do nothing, so the bars and
                // listeners are not rebuilt on every move event.
                if(service.soundExpandContainer.getVisibility()==View.VISIBLE){
                    break;
                }
                // Maximums and current levels are read again on every open, so each bar matches
                // the stream's range and level at that moment.
                AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int maxRing=audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
                int maxNotif=audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
                service.musicSeekBar.setMax(maxVolume);
                service.ringtoneSeekBar.setMax(maxRing);
                service.notificationSeekBar.setMax(maxNotif);

                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int currentRing=audioManager.getStreamVolume(AudioManager.STREAM_RING);
                int currentNotification=audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
                service.musicSeekBar.setProgress(currentVolume);
                service.ringtoneSeekBar.setProgress(currentRing);
                service.notificationSeekBar.setProgress(currentNotification);

                //change seekbar icon
                if (currentVolume < maxVolume / 3) {
                    service.musicIcon.setImageResource(R.drawable.ic_volume3);
                } else if (currentVolume >= maxVolume / 3 && currentVolume < (2 * maxVolume) / 3) {
                    service.musicIcon.setImageResource(R.drawable.ic_volume2);
                } else {
                    service.musicIcon.setImageResource(R.drawable.ic_volume);
                }

                // These are the same integer thirds the seek listeners use. With maxRing 7, levels
                // 0 to 1 give ic_volume3, 2 to 3 give ic_volume2, and 4 to 7 give ic_volume.
                if (currentRing < maxRing / 3) {
                    service.ringtoneIcon.setImageResource(R.drawable.ic_volume3);
                } else if (currentRing >= maxRing / 3 && currentRing < (2 * maxRing) / 3) {
                    service.ringtoneIcon.setImageResource(R.drawable.ic_volume2);
                } else {
                    service.ringtoneIcon.setImageResource(R.drawable.ic_volume);
                }

                if (currentNotification < maxNotif / 3) {
                    service.notificationIcon.setImageResource(R.drawable.ic_volume3);
                } else if (currentNotification >= maxNotif / 3 && currentNotification < (2 * maxNotif) / 3) {
                    service.notificationIcon.setImageResource(R.drawable.ic_volume2);
                } else {
                    service.notificationIcon.setImageResource(R.drawable.ic_volume);
                }

                // The listeners are attached after setProgress, so these new listeners do not
                // receive the initial positions; each one keeps the maximum read above for its own
                // stream.
                service.musicSeekBar.setOnSeekBarChangeListener(new MusicVolumeSeekListener(service, audioManager,maxVolume));

                service.ringtoneSeekBar.setOnSeekBarChangeListener(new RingVolumeSeekListener(service, audioManager,maxRing));

                service.notificationSeekBar.setOnSeekBarChangeListener(new NotificationVolumeSeekListener(service, audioManager,maxNotif));

                // No start() call is needed, because a ViewPropertyAnimator starts on its own at
                // the next frame.
                if (service.rootView != null) {
                    service.rootView.animate()
                            .scaleX(0)
                            .scaleY(0)
                            .setDuration(150)
                            .setListener(new HideViewAnimatorListener(service));
                }
                // The panel starts at zero scale so it grows out. ShowSoundPanelAnimatorListener
                // makes it visible at scale 1 when the grow ends or is cancelled.
                service.soundExpandContainer.setScaleX(0);
                service.soundExpandContainer.setScaleY(0);
                service.soundExpandContainer.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(150)
                        .setListener(new ShowSoundPanelAnimatorListener(service));

                break;
            default:
                break;

        }
        return false;
    }
}
