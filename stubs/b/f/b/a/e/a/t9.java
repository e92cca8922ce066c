// Stand-in for an ad service that cannot be had here: no ad ever loads.
package b.f.b.a.e.a;

/** Mediation adapter creator. */
public class t9 {
}
