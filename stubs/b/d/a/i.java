// Stand-in for a colour picker library that no registry here serves.
package b.d.a;

import com.notification.ios13.center.controlcenter.R;

/** Layouts, app resources. */
public final class i {
    public static final int color_edit = R.layout.color_edit;
    public static final int color_preview = R.layout.color_preview;
    public static final int color_selector = R.layout.color_selector;
}
