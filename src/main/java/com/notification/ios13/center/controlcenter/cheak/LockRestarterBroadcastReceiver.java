/*
 * Turns a "lockservice" broadcast back into a service start. The command intent is built by
 * CommandIntentFactory and launched by ServiceStarter, but only when the control-center switch
 * allows it.
 */
package com.notification.ios13.center.controlcenter.cheak;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.control.listener.CommandIntentFactory;
import app.control.listener.ServiceStarter;

/**
 * Gets the "lockservice" broadcast ControlService sends from onDestroy and starts it again with
 * command 3 while the control center is turned on.
 */
public class LockRestarterBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The switch is read from the shared "defaultvalues" file and defaults to true, so a
        // device that never stored it still restarts the service.
        boolean turnOn = context.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE)
                .getBoolean("com.notification.ios13.center.controlcenter.turn.on", true);
        // Both conditions must hold. A broadcast with any other or missing "type" extra is ignored
        // even when the switch is on.
        if ("lockservice".equals(intent.getStringExtra("type")) && turnOn) {
            new ServiceStarter(context).launchService(new CommandIntentFactory(context).createCommandIntent(3));
        }
    }
}
