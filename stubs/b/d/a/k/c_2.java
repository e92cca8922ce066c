// Stand-in for a colour picker library that no registry here serves.
package b.d.a.k;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

/** Builds the picker dialog: the picker view c in the container b_4, with options off. */
public class c_2 {
    public final AlertDialog.Builder a;
    public final LinearLayout b_4;
    public final b.d.a.c_2 c;
    public b.d.a.m.c_2 d;
    public b.d.a.m.b_2 e;
    public EditText f;
    public LinearLayout g_2;
    public boolean h;
    public boolean i;
    public boolean j = true;
    public boolean k;
    public boolean l;
    public int m = 1;
    public final Integer[] p = new Integer[5];

    public c_2(Context context) {
        a = new AlertDialog.Builder(context);
        b_4 = new LinearLayout(context);
        b_4.setOrientation(LinearLayout.VERTICAL);
        c = new b.d.a.c_2(context);
        b_4.addView(c, new LinearLayout.LayoutParams(-1, -2));
        a.setView(b_4);
    }

    /** Size in pixels of a dimension resource. */
    public static int a(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** The colour of the selected slot, or white when it is empty. */
    public int a(Integer[] colors) {
        Integer color = colors[b(colors)];
        return color == null ? -1 : color;
    }

    /** The selected slot: the last one that holds a colour. */
    public Integer b(Integer[] colors) {
        int index = 0;
        for (int n = 0; n < colors.length && colors[n] != null; n++) {
            index = n;
        }
        return index;
    }
}
