// Stand-in for an autostart helper library that no registry here serves.
package b.l.a.g;

import android.content.DialogInterface;
import android.content.Intent;

import b.l.a.f.b_2;

/** The positive button: opens the action's settings screen for this device. */
public class a_2 implements DialogInterface.OnClickListener {
    public final d_2 dialog;

    public a_2(d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = b_2.a == null ? null : b_2.a.intent(dialog.b.ordinal());
        if (intent != null) {
            dialog.a.startActivity(intent);
        }
    }
}
