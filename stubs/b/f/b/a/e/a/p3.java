// Stand-in for an ad service that cannot be had here: no ad ever loads.
package b.f.b.a.e.a;

import java.util.List;

import b.f.b.a.a.r.b_2;
import b.f.b.a.a.r.j;

/** Unified native ad with its images and icon. */
public abstract class p3 extends j {
    public List<b_2.a_2> b_4;
    public e3 c;
}
