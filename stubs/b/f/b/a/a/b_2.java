// Stand-in for an ad service that cannot be had here: no ad ever loads.
package b.f.b.a.a;

/** Ad listener: every callback is a no-op unless the caller overrides it. */
public abstract class b_2 {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load with the given error code. */
    public void a(int errorCode) {
    }

    public void c() {
    }

    /** The ad loaded. */
    public void d() {
    }

    public void e() {
    }
}
