// Stand-in for a colour picker library that no registry here serves.
package b.d.a;

/** Ids, app resources. */
public final class h {
    public static final int image_preview = com.notification.ios13.center.controlcenter.R.id.image_preview;
}
