// Stand-in for an autostart helper library that no registry here serves.
package b.l.a;

import com.notification.ios13.center.controlcenter.R;

/** Layouts, app resources. */
public final class c_2 {
    public static final int md_dialog_custom_view = R.layout.md_dialog_custom_view;
}
