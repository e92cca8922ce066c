// Stand-in for a colour picker library that no registry here serves.
package b.d.a.k;

/** Told of the colour chosen with OK. */
public interface a_2 {
}
