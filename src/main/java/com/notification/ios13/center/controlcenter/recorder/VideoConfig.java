/*
 * Holds the video settings of a recording in final fields and turns them into the MediaFormat an
 * encoder is configured with. codecName is not written into the format, so whoever creates the
 * encoder picks it by that name separately.
 */
package com.notification.ios13.center.controlcenter.recorder;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

/**
 * The video a recording encodes: size, bit rate, frame rate, key frame interval, encoder and
 * profile level (null for the encoder's default).
 */
public class VideoConfig {
    public final int width;
    public final int height;
    public final int bitrate;
    public final int framerate;
    public final int iframeInterval;
    public final String codecName;
    public final String mimeType;
    public final MediaCodecInfo.CodecProfileLevel profileLevel;

    public VideoConfig(int width, int height, int bitrate, int framerate, int iframeInterval,
                       String codecName, String mimeType, MediaCodecInfo.CodecProfileLevel profileLevel) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.framerate = framerate;
        this.iframeInterval = iframeInterval;
        this.codecName = codecName;
        this.mimeType = mimeType;
        this.profileLevel = profileLevel;
    }

    /** The encoder format, fed from a surface. */
    public MediaFormat toFormat() {
        MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);
        // COLOR_FormatSurface makes the encoder take its frames from an input Surface rather than
        // byte buffers, so callers must feed it through a surface.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, framerate);
        // KEY_I_FRAME_INTERVAL is in seconds, so a value of 1 asks for a key frame about every
        // second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iframeInterval);
        // Profile and level are set only together and only when both are non-zero. Otherwise
        // neither key is written and the encoder uses its default, just as with a null
        // profileLevel.
        if (profileLevel != null && profileLevel.profile != 0 && profileLevel.level != 0) {
            format.setInteger(MediaFormat.KEY_PROFILE, profileLevel.profile);
            format.setInteger(MediaFormat.KEY_LEVEL, profileLevel.level);
        }
        return format;
    }
}
