// Stand-in for a colour picker library that no registry here serves.
package b.d.a.m;

import android.content.Context;

/** The optional lightness slider of the picker; the builder here leaves it off. */
public class c_2 extends b_2 {
    public c_2(Context context) {
        super(context);
    }
}
