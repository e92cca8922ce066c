// Stand-in for an autostart helper library that no registry here serves.
package b.l.a.g;

/** The "do not show again" box of the dialog's layout, stored as b_2 stores it. */
public class c_2 extends b_2 {
    public c_2(d_2 dialog) {
        super(dialog);
    }
}
