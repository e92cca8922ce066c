/*
 * Starts the service's ScreenRecorder on its own background thread. It creates and starts a
 * HandlerThread, binds a RecorderHandler to that thread's looper, and sends it an empty message
 * with what set to 0, so the recorder's work runs on that thread.
 */
package app.control.listener;

import android.os.HandlerThread;
import android.util.Log;

import app.recording.listeners.ScreenRecorder;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class StartRecorderRunnable implements Runnable {
    public final ControlService service;

    public StartRecorderRunnable(final ControlService service) {
        this.service = service;
    }

    @Override
    public void run() {
        ScreenRecorder recorder = this.service.screenRecorder;
        // A recorder may only be started once
        if (recorder.handlerThread != null) {
            Log.e("aaaa", "dzdsssssssdd");
            // handlerThread stays set after the first run, so running this again on the same
            // recorder logs and throws out of run, on whichever thread runs this.
            throw new IllegalStateException();
        }
        (recorder.handlerThread = new HandlerThread("ScreenRecorder")).start();
        (recorder.handler = recorder.new RecorderHandler(recorder.handlerThread.getLooper())).sendEmptyMessage(0);
    }
}
