// Stand-in for an ad service that cannot be had here: no ad ever loads.
package b.f.b.a.e.a;

import b.f.b.a.a.b_2;

/** Wraps an ad listener for the builder. */
public class ob2 {
    public final b_2 listener;

    public ob2(b_2 listener) {
        this.listener = listener;
    }
}
