// Stand-in for an ad service that cannot be had here: no ad ever loads.
package b.f.b.a.a;

/** Video controller of a native ad's media. */
public class o {
    public a_2 callbacks;

    public void a(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    /** Whether the media has video. */
    public boolean a() {
        return false;
    }

    /** Video lifecycle callbacks. */
    public abstract static class a_2 {
        public void a() {
        }
    }
}
