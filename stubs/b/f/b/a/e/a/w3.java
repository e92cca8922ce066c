// Stand-in for an ad service that cannot be had here: no ad ever loads.
package b.f.b.a.e.a;

import b.f.b.a.a.r.j;

/** Wraps a unified native ad listener for the builder. */
public class w3 {
    public final j.a_2 listener;

    public w3(j.a_2 listener) {
        this.listener = listener;
    }
}
