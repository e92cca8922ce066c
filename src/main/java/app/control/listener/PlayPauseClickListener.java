/*
 * On each click, sends an in-process broadcast with a fixed play/pause action through
 * LocalBroadcastManager. Any playback change is left to whichever receiver registered for that
 * action. Only receivers registered with this same LocalBroadcastManager receive it.
 */
package app.control.listener;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.CrashLogger;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class PlayPauseClickListener implements View.OnClickListener {
    public final ControlService service;

    public PlayPauseClickListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent();
            intent.setAction("com.notification.ios13.from.music.action.play.pause");
            LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
        } catch (Exception e) {
            CrashLogger.log(e, CrashLogger.message("lopli"), "aaaa");
        }
    }
}
