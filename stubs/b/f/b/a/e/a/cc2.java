// Stand-in for an ad service that cannot be had here: no ad ever loads.
package b.f.b.a.e.a;

/** Client factory. */
public class cc2 {
}
