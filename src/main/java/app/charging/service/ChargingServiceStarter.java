/*
 * Starts a service from a given intent, picking the start call by platform version.
 */
package app.charging.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ChargingServiceStarter {

    public Context context;

    public ChargingServiceStarter(Context context) {
        this.context = context;
    }

    public void startCommand(Intent intent) {
        // startForegroundService exists only from API 26 (O), so older devices take the plain
        // startService branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
