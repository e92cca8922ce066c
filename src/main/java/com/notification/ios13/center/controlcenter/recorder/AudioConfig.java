/*
 * Holds the audio settings of a recording in final fields and turns them into the MediaFormat an
 * AAC-style encoder is configured with.
 */
package com.notification.ios13.center.controlcenter.recorder;

import android.media.MediaFormat;

/**
 * The sound a recording encodes: encoder, bit rate, sample rate, channel count and AAC profile.
 */
public class AudioConfig {
    public final String codecName;
    public final String mimeType;
    public final int bitRate;
    public final int sampleRate;
    public final int channelCount;
    public final int profile;

    public AudioConfig(String codecName, String mimeType, int bitRate, int sampleRate, int channelCount, int profile) {
        this.codecName = codecName;
        this.mimeType = mimeType;
        this.bitRate = bitRate;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.profile = profile;
    }

    public MediaFormat toFormat() {
        // createAudioFormat takes MIME type, sample rate and channel count. The profile and bit
        // rate are added as extra keys, and codecName is not part of the format.
        MediaFormat format = MediaFormat.createAudioFormat(mimeType, sampleRate, channelCount);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, profile);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        return format;
    }
}
