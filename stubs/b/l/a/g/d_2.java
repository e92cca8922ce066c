// Stand-in for an autostart helper library that no registry here serves.
package b.l.a.g;

import android.content.Context;

import b.l.a.f.b_2;

/** What the hint dialog shows: context, action, the check box, and icon, title, message (-1 unset). */
public class d_2 {
    public Context a;
    public b_2.a_2 b;
    public boolean c = true;
    public int d = -1;
    public int e = -1;
    public int f = -1;
}
