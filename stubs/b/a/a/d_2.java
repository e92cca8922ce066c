// Stand-in for the static helpers of outside code that no registry here serves.
package b.a.a;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import java.util.Locale;

/** Null check, log calls, a notification channel and two colour picker helpers. */
public final class d_2 {
    public static void a(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void c(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void d(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }

    /** Creates the low-importance channel named title, described by text. */
    public static void a(Context context, String title, String text) {
        NotificationChannel channel = new NotificationChannel(context.getPackageName(), title,
                NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(text);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    /** The renderer for a picker type. */
    public static b.d.a.c_2.b_2 a(b.d.a.c_2.b_2 type) {
        return type;
    }

    /** The colour as hex text, "#AARRGGBB" with alpha or "#RRGGBB" without. */
    public static String a(int color, boolean withAlpha) {
        return withAlpha ? String.format(Locale.US, "#%08X", color)
                : String.format(Locale.US, "#%06X", color & 0xFFFFFF);
    }
}
