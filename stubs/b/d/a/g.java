// Stand-in for a colour picker library that no registry here serves.
package b.d.a;

/** Dimensions, app resources. */
public final class g {
    public static final int default_slider_height = com.notification.ios13.center.controlcenter.R.dimen.default_slider_height;
}
