// Stand-in for an ad service that cannot be had here: no ad ever loads.
package b.f.b.a.e.a;

import b.f.b.a.a.r.f_2;

/** Wraps an app install ad listener for the builder. */
public class q3 {
    public final f_2.a_2 listener;

    public q3(f_2.a_2 listener) {
        this.listener = listener;
    }
}
