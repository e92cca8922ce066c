// Stand-in for a colour picker library that no registry here serves.
package b.d.a.k;

import android.content.DialogInterface;

/** The OK button: the dialog closes with the colour already picked. */
public class b_2 implements DialogInterface.OnClickListener {
    public final c_2 builder;
    public final a_2 listener;

    public b_2(c_2 builder, a_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
