/*
 * Every codec, recorder, display and muxer lives in a field that only handler's thread touches, so
 * start, drain and stop never run at the same time. The owner assigns handler and handlerThread
 * before message 0 is sent, because prepare registers the projection callback on handler. After
 * prepare, a drain message re-posts itself every 10 ms until each encoder reports end of stream,
 * and then release frees everything. The muxer starts only when every expected track has a format;
 * samples that arrive earlier wait as copies in pendingSamples.
 */
package app.recording.listeners;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.notification.ios13.center.controlcenter.recorder.AudioConfig;
import com.notification.ios13.center.controlcenter.recorder.VideoConfig;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the screen into an MP4: a virtual display of the projection feeds a video encoder, the
 * microphone feeds an AAC encoder when audio is on, and a muxer writes both. All of it runs on
 * handlerThread; message 0 starts it and stop() ends it.
 */
public class ScreenRecorder {
    static final int MSG_START = 0;
    static final int MSG_DRAIN = 1;
    static final int MSG_STOP = 2;
    /**
     * Wait for each output dequeue: 10 000 µs, that is 10 ms, before drain gives up for this
     * round.
     */
    static final long TIMEOUT_US = 10000;

    public interface RecorderCallback {
        /** A frame was written; presentationTimeUs is its time stamp. */
        void onRecording(long presentationTimeUs);
    }

    public final VideoConfig videoConfig;
    public final AudioConfig audioConfig;
    public final int dpi;
    public final MediaProjection projection;
    public final String path;
    public HandlerThread handlerThread;
    public RecorderHandler handler;
    /**
     * Optional. It is told the time stamp of each video sample written directly to the muxer.
     */
    public RecorderCallback callback;

    MediaCodec videoEncoder;
    MediaCodec audioEncoder;
    AudioRecord audioRecord;
    Surface inputSurface;
    VirtualDisplay virtualDisplay;
    MediaMuxer muxer;
    /**
     * Both are -1 until muxer.addTrack returns the track's index. addTrack tests them to decide
     * when the muxer can start.
     */
    int videoTrack = -1;
    int audioTrack = -1;
    /**
     * Set once muxer.start() has run. Writes before that are deferred, and release calls
     * muxer.stop() only when this is true.
     */
    boolean muxerStarted;
    boolean videoDone;
    boolean audioDone;
    /**
     * Set by the stop message. The next feedAudio then queues its buffer with the end-of-stream
     * flag.
     */
    boolean stopping;
    /**
     * Each entry is {track index, copied data, BufferInfo with offset 0}, kept in arrival order.
     */
    final List<Object[]> pendingSamples = new ArrayList<>();

    public ScreenRecorder(VideoConfig video, AudioConfig audio, int dpi, MediaProjection projection, String path) {
        this.videoConfig = video;
        this.audioConfig = audio;
        this.dpi = dpi;
        this.projection = projection;
        this.path = path;
    }

    /** Ends the recording: the encoders get end of stream, the file is finished and all released. */
    public void stop() {
        if (handler != null) {
            handler.sendEmptyMessage(MSG_STOP);
        }
    }

    public class RecorderHandler extends Handler {
        public RecorderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            try {
                switch (message.what) {
                    case MSG_START:
                        prepare();
                        // The first drain runs right after setup, and from then on it keeps itself
                        // going.
                        sendEmptyMessage(MSG_DRAIN);
                        break;
                    case MSG_DRAIN:
                        drainAll();
                        // Repeats while video is unfinished, or while an audio encoder exists and
                        // is unfinished. With audio off, only videoDone matters.
                        if (!videoDone || (audioEncoder != null && !audioDone)) {
                            sendEmptyMessageDelayed(MSG_DRAIN, 10);
                        } else {
                            release();
                        }
                        break;
                    case MSG_STOP:
                        stopping = true;
                        // A stop that arrives before prepare has created the encoder just frees
                        // whatever exists.
                        if (videoEncoder == null) {
                            release();
                            break;
                        }
                        // The surface-fed encoder then emits a final end-of-stream buffer, which
                        // drain sees and reports as videoDone.
                        videoEncoder.signalEndOfInputStream();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.e("ScreenRecorder", "recording failed", e);
                // Drops any queued drain so that it cannot reach the fields release sets to null.
                removeMessages(MSG_DRAIN);
                release();
            }
        }
    }

    void prepare() throws IOException {
        videoEncoder = MediaCodec.createByCodecName(videoConfig.codecName);
        // MediaCodec requires this order for surface input: configure first, then
        // createInputSurface, then start.
        videoEncoder.configure(videoConfig.toFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        inputSurface = videoEncoder.createInputSurface();
        videoEncoder.start();
        // The system can end the projection (from its own UI); the recording then ends too.
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                stop();
            }
        }, handler);
        // Frames drawn to the virtual display land on the encoder's input surface at the
        // configured size.
        virtualDisplay = projection.createVirtualDisplay("ScreenRecorder-display", videoConfig.width,
                videoConfig.height, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, inputSurface, null, null);
        if (audioConfig != null) {
            audioEncoder = MediaCodec.createByCodecName(audioConfig.codecName);
            audioEncoder.configure(audioConfig.toFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            audioEncoder.start();
            int channelMask = audioConfig.channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
            int bufferSize = AudioRecord.getMinBufferSize(audioConfig.sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, audioConfig.sampleRate, channelMask,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 4096));
            audioRecord.startRecording();
        }
        // Created last and left unstarted; addTrack starts it once the tracks are known.
        muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    void drainAll() {
        // On each pass, audio is fed and drained before video.
        if (audioEncoder != null && !audioDone) {
            feedAudio();
            audioDone = drain(audioEncoder, false);
        }
        if (!videoDone) {
            videoDone = drain(videoEncoder, true);
        }
    }

    /** Reads the microphone into the audio encoder, ending its stream once stopping. */
    void feedAudio() {
        // No wait: with no free input buffer this round is skipped, and the microphone data stays
        // in AudioRecord.
        int index = audioEncoder.dequeueInputBuffer(0);
        if (index < 0) {
            return;
        }
        ByteBuffer buffer = audioEncoder.getInputBuffer(index);
        buffer.clear();
        // A negative read result is an error code, and it is queued as an empty buffer of 0 bytes.
        int read = Math.max(0, audioRecord.read(buffer, buffer.remaining()));
        // Nanoseconds divided by 1000 give the microseconds that MediaCodec expects for
        // presentation time.
        long timeUs = System.nanoTime() / 1000;
        audioEncoder.queueInputBuffer(index, 0, read, timeUs, stopping ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
    }

    /** Writes what the encoder has ready; true once its stream has ended. */
    boolean drain(MediaCodec encoder, boolean video) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int index = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                return false;
            }
            // The encoder reports its output format before its first data, and that format becomes
            // the muxer track.
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                addTrack(encoder.getOutputFormat(), video);
                continue;
            }
            // Other negative codes carry no buffer and are skipped.
            if (index < 0) {
                continue;
            }
            ByteBuffer data = encoder.getOutputBuffer(index);
            // Codec config data is not written as a sample, because the muxer gets it from the
            // format passed to addTrack.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                info.size = 0;
            }
            if (info.size > 0) {
                writeSample(video, data, info);
            }
            // The buffer goes back to the encoder right after the write, which is why writeSample
            // copies any sample it defers.
            encoder.releaseOutputBuffer(index, false);
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                return true;
            }
        }
    }

    void addTrack(MediaFormat format, boolean video) {
        if (video) {
            videoTrack = muxer.addTrack(format);
        } else {
            audioTrack = muxer.addTrack(format);
        }
        // Starting needs the video track plus, when audio is on, the audio track. For example,
        // with audio on, the video format alone does not start the muxer.
        if (videoTrack >= 0 && (audioEncoder == null || audioTrack >= 0)) {
            muxer.start();
            muxerStarted = true;
            // Buffered samples are written in arrival order, before any new sample.
            for (Object[] sample : pendingSamples) {
                muxer.writeSampleData((Integer) sample[0], (ByteBuffer) sample[1], (MediaCodec.BufferInfo) sample[2]);
            }
            pendingSamples.clear();
        }
    }

    /** Writes a sample, keeping it until the muxer has every track. */
    void writeSample(boolean video, ByteBuffer data, MediaCodec.BufferInfo info) {
        data.position(info.offset);
        // Narrows the buffer to this sample's bytes, so the copy takes exactly info.size bytes.
        data.limit(info.offset + info.size);
        if (!muxerStarted) {
            ByteBuffer copy = ByteBuffer.allocate(info.size);
            copy.put(data).flip();
            MediaCodec.BufferInfo copyInfo = new MediaCodec.BufferInfo();
            copyInfo.set(0, info.size, info.presentationTimeUs, info.flags);
            // The track index is taken now and stored with the copy.
            pendingSamples.add(new Object[]{video ? videoTrack : audioTrack, copy, copyInfo});
            return;
        }
        muxer.writeSampleData(video ? videoTrack : audioTrack, data, info);
        // Only video samples written directly trigger the callback; flushed pending samples do
        // not.
        if (video && callback != null) {
            callback.onRecording(info.presentationTimeUs);
        }
    }

    void release() {
        // Every resource is null-checked, so release also works after a prepare that failed
        // part-way.
        if (virtualDisplay != null) {
            virtualDisplay.release();
        }
        if (inputSurface != null) {
            inputSurface.release();
        }
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
        }
        for (MediaCodec encoder : new MediaCodec[]{videoEncoder, audioEncoder}) {
            if (encoder != null) {
                encoder.stop();
                encoder.release();
            }
        }
        if (muxer != null) {
            // Stopping a muxer that never started would throw, so only a started one is stopped.
            if (muxerStarted) {
                muxer.stop();
            }
            muxer.release();
        }
        // The fields are cleared so that the null checks here and in the stop message treat the
        // recording as gone.
        virtualDisplay = null;
        inputSurface = null;
        audioRecord = null;
        videoEncoder = null;
        audioEncoder = null;
        muxer = null;
        if (projection != null) {
            projection.stop();
        }
        if (handlerThread != null) {
            // quitSafely ends the thread after the messages already due are handled; delayed
            // messages are dropped.
            handlerThread.quitSafely();
        }
    }
}
