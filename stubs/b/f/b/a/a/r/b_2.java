// Stand-in for an ad service that cannot be had here: no ad ever loads.
package b.f.b.a.a.r;

import android.graphics.drawable.Drawable;

/** Native ad assets. */
public abstract class b_2 {
    /** One image of a native ad. */
    public abstract static class a_2 {
        public abstract Drawable a();
    }
}
