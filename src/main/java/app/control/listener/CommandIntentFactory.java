/*
 * Builds an explicit ControlService intent that carries an integer command under a fixed extra
 * key.
 */
package app.control.listener;

import android.content.Context;
import android.content.Intent;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class CommandIntentFactory {
    public Context context;

    public CommandIntentFactory(Context context) {
        this.context = context;
    }

    public Intent createCommandIntent(int command) {
        // A negative command gets no intent, so callers must handle null. Zero and above are
        // accepted.
        if (command < 0) {
            return null;
        }
        final Intent commandIntent = new Intent(this.context, ControlService.class);
        commandIntent.putExtra("ulsan.korea.key.COMMAND", command);
        return commandIntent;
    }
}
