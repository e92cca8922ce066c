// Stand-in for an ad service that cannot be had here: no ad ever loads.
package b.f.b.a.e.a;

import android.graphics.drawable.Drawable;

import b.f.b.a.a.r.b_2;

/** A native ad image holding its drawable. */
public class e3 extends b_2.a_2 {
    public Drawable b_4;

    @Override
    public Drawable a() {
        return b_4;
    }
}
