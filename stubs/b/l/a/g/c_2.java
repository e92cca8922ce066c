// Stand-in for an autostart helper library that no registry here serves.
package b.l.a.g;

import android.widget.CompoundButton;

/** The "do not show again" box: stores the choice for the action in "KillerManager". */
public class c_2 implements CompoundButton.OnCheckedChangeListener {
    public final d_2 dialog;

    public c_2(d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        dialog.a.getSharedPreferences("KillerManager", 0).edit()
                .putBoolean("DONT_SHOW_AGAIN" + dialog.b.a, checked).apply();
    }
}
