// Stand-in for a colour picker library that no registry here serves.
package b.d.a.m;

import android.content.Context;
import android.view.View;

/** The optional alpha slider of the picker; the builder here leaves it off. */
public class b_2 extends View {
    public int color;
    public boolean showBorder;

    public b_2(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }
}
