// Stand-in for an autostart helper library that no registry here serves.
package b.l.a;

import com.notification.ios13.center.controlcenter.R;

/** Ids, app resources. */
public final class b_2 {
    public static final int md_content = R.id.md_content;
    public static final int md_promptCheckbox = R.id.md_promptCheckbox;
    public static final int md_imageView = R.id.md_imageView;
}
