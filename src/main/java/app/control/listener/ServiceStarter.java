/*
 * Starts a service from the held context, using startForegroundService on API 26 and later and
 * startService below that. On the newer path the started service must soon call startForeground,
 * or the system stops it.
 */
package app.control.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ServiceStarter {
    public Context context;

    public ServiceStarter(final Context context) {
        this.context = context;
    }

    public void launchService(final Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.context.startForegroundService(intent);
        } else {
            this.context.startService(intent);
        }
    }
}
