// Stand-in for an ad service that cannot be had here: no ad ever loads.
package b.f.b.a.a;

import android.os.Handler;
import android.os.Looper;

/** Ends every load in the listener's failure callback, posted to the main looper. */
final class NoFill {
    static final int ERROR_CODE_NO_FILL = 3;

    static void fail(final b_2 listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(ERROR_CODE_NO_FILL);
            }
        });
    }
}
