// Stand-in for an ad service that cannot be had here: no ad ever loads.
package b.f.b.a.a.r;

/** App install native ad. */
public abstract class f_2 {
    /** Told when an app install ad has loaded. */
    public interface a_2 {
        void a(f_2 ad);
    }
}
