/*
 * On click, sends a local broadcast with the music previous action through LocalBroadcastManager,
 * the counterpart of the forward listener; any exception is logged with CrashLogger rather than
 * thrown.
 */
package app.control.listener;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.CrashLogger;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class MusicPreviousClickListener implements View.OnClickListener {
    public final ControlService service;

    public MusicPreviousClickListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        try {
            // The intent carries only an action, no extras.
            Intent intent = new Intent();
            intent.setAction("com.notification.ios13.from.music.action.previous");
            LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
        } catch (Exception e) {
            CrashLogger.log(e, CrashLogger.message("dege"), "aaaa");
        }
    }
}
