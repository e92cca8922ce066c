// Stand-in for an ad service that cannot be had here: no ad ever loads.
package b.f.b.a.e.a;

import java.util.List;

import b.f.b.a.a.r.b_2;
import b.f.b.a.a.r.f_2;

/** App install ad with its texts a, images and icon. */
public abstract class d2 extends f_2 {
    public Texts a;
    public List<b_2.a_2> b_4;
    public e3 c;

    /** Headline b(), body d(), call to action f(). */
    public interface Texts {
        String b();

        String d();

        String f();
    }
}
