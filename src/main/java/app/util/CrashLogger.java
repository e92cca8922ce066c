/*
 * Logs the caller's prefix joined to the throwable's message with no separator: "Save failed: "
 * plus "disk full" gives "Save failed: disk full".
 */
package app.util;

import android.util.Log;

/**
 * Logs a caught throwable under a tag, after a message the caller starts with message().
 */
public class CrashLogger {
    public static StringBuilder message(String text) {
        return new StringBuilder(text);
    }

    public static void log(Throwable throwable, StringBuilder message, String tag) {
        Log.e(tag, message.append(throwable.getMessage()).toString(), throwable);
    }
}
