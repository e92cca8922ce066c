// Stand-in for an ad service that cannot be had here: no ad ever loads.
package b.f.b.a.e.a;

/** Holds the shared client factory. */
public class nc2 {
    public static final nc2 j = new nc2();

    public final cc2 b_4 = new cc2();
}
