// Stand-in for an ad service that cannot be had here: no ad ever loads.
package b.f.b.a.a;

/** Ad request. */
public class d_2 {
    /** Ad request builder. */
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
