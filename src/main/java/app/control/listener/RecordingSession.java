/*
 * A recorder callback that keeps the presentation time of the first frame and reports the elapsed
 * recording time to the service's notification helper on each callback.
 */
package app.control.listener;

import app.recording.listeners.ScreenRecorder;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

import java.io.File;

public class RecordingSession implements ScreenRecorder.RecorderCallback {
    public final ControlService service;
    public final File file;
    /**
     * Zero means no frame has been seen yet; the first onRecording call sets it.
     */
    public long startTime = 0L;

    public RecordingSession(final ControlService service, final File file) {
        this.service = service;
        this.file = file;
    }

    /** Posts the recording notification with the time since the first frame. */
    @Override
    public void onRecording(long presentationTimeUs) {
        if (startTime <= 0) {
            startTime = presentationTimeUs;
        }
        // Converts microseconds to milliseconds: a frame at 2,500,000 µs after a first frame at
        // 500,000 µs reports 2000.
        service.notificationHelper.showRecordingNotification((presentationTimeUs - startTime) / 1000);
    }
}
