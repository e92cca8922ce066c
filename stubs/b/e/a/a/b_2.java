// Stand-in for an app update checker whose store cannot be reached here.
package b.e.a.a;

import android.content.Context;

/** The update check's settings: context a, the app's package d, the running task e. */
public class b_2 {
    public final Context a;
    public b_3 b_4;
    public final String d;
    public e_2 e;

    public b_2(Context context) {
        a = context;
        d = context.getPackageName();
    }

    /** Told what the check found. */
    public interface b_3 {
    }
}
