/*
 * Receives an AVC encoder list from AppSettings.findEncodersAsync on the main thread and hands it
 * to MainActivity: the array field first, then the log, then the codec spinner's adapter.
 */
package app.controlcenter.handler;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.notification.ios13.center.controlcenter.MainActivity;

import app.recording.listeners.AppSettings;

/**
 * MainActivity's first-run AVC encoder lookup: keeps and logs the encoders, fills the video codec
 * spinner and restores the saved video choices.
 */
public class VideoCodecCallback implements AppSettings.EncodersCallback {
    public final MainActivity activity;

    public VideoCodecCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(MediaCodecInfo[] encoders) {
        activity.videoCodecInfos = encoders;
        MainActivity.logCodecCapabilities(encoders, MediaFormat.MIMETYPE_VIDEO_AVC);
        activity.videoCodecSpinner.setAdapter(activity.createCodecAdapter(encoders));
        // Selections are restored after setAdapter because the codec spinner has no items before
        // that; the seven other video spinners are restored in the same call.
        activity.restoreSpinnerSelections(activity.videoCodecSpinner, activity.resolutionSpinner,
                activity.framerateSpinner, activity.iframeIntervalSpinner, activity.videoBitrateSpinner,
                activity.avcProfileSpinner, activity.orientationSpinner, activity.countdownSpinner);
    }
}
