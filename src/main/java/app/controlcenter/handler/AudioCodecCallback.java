/*
 * Receives an AAC encoder list as an AppSettings.EncodersCallback. findEncodersAsync answers on
 * the main thread, which lets onResult touch MainActivity's spinners, and the list, possibly
 * empty, is stored before the adapter is built from it.
 */
package app.controlcenter.handler;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.notification.ios13.center.controlcenter.MainActivity;

import app.recording.listeners.AppSettings;

/**
 * MainActivity's first-run AAC encoder lookup: keeps and logs the encoders, fills the audio codec
 * spinner and restores the saved audio choices.
 */
public class AudioCodecCallback implements AppSettings.EncodersCallback {
    public final MainActivity activity;

    public AudioCodecCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(MediaCodecInfo[] encoders) {
        activity.audioCodecInfos = encoders;
        MainActivity.logCodecCapabilities(encoders, MediaFormat.MIMETYPE_AUDIO_AAC);
        activity.audioCodecSpinner.setAdapter(activity.createCodecAdapter(encoders));
        // Selections are restored only after setAdapter, because a spinner has no positions to
        // select until its adapter supplies items.
        activity.restoreSpinnerSelections(activity.audioCodecSpinner, activity.audioBitrateSpinner,
                activity.sampleRateSpinner, activity.aacProfileSpinner, activity.audioChannelSpinner);
    }
}
