// Stand-in for a permission helper library that no registry here serves.
package b.g.a.a;

/** Told when every permission asked for is granted. */
public abstract class a_2 {
    public abstract void a();
}
