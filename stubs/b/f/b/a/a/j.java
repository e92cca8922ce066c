// Stand-in for an ad service that cannot be had here: no ad ever loads.
package b.f.b.a.a;

import android.content.Context;

/** Interstitial ad. */
public class j {
    public final Context context;
    public String unitId;
    public b_2 listener;

    public j(Context context) {
        this.context = context;
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Loads: fails, after the listener that the caller sets next is in place. */
    public void a(d_2 request) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NoFill.fail(listener);
            }
        });
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void b() {
    }
}
