// Stand-in for a dialog library that no registry here serves.
package b.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

/** A small dialog built from its builder's title, icon, custom view and buttons. */
public class h {
    public final a_2 c;
    public final AlertDialog dialog;

    public h(a_2 builder) {
        c = builder;
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.a)
                .setTitle(builder.b_4)
                .setIcon(builder.T)
                .setView(builder.s)
                .setPositiveButton(builder.m, builder.z)
                .setNegativeButton(builder.o, null);
        dialog = alert.create();
        dialog.setCancelable(builder.d0);
    }

    public void show() {
        dialog.show();
    }

    /** The builder. */
    public static class a_2 {
        public final Context a;
        public CharSequence b_4;
        public CharSequence m;
        public CharSequence o;
        public Drawable T;
        public View s;
        public boolean d0 = true;
        public int j0 = -2;
        public DialogInterface.OnClickListener z;
        public CharSequence v0;
        public boolean w0;
        public CompoundButton.OnCheckedChangeListener x0;

        public a_2(Context context) {
            a = context;
        }
    }
}
