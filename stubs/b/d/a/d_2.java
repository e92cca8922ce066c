// Stand-in for a colour picker library that no registry here serves.
package b.d.a;

import android.view.View;

/** A preview swatch: a tap picks the colour of the slot its tag names. */
public class d_2 implements View.OnClickListener {
    public final c_2 picker;

    public d_2(c_2 picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        Integer color = picker.j_2[(Integer) view.getTag()];
        if (color != null) {
            picker.pick(color);
        }
    }
}
