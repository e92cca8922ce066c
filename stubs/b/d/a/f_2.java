// Stand-in for a colour picker library that no registry here serves.
package b.d.a;

/** Told the colour a touch on the picker chose. */
public interface f_2 {
    void a(int color);
}
