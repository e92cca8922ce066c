// Stand-in for an autostart helper library that no registry here serves.
package b.l.a;

import com.notification.ios13.center.controlcenter.R;

/** Strings, app resources. */
public final class d_2 {
    public static final int app_name = R.string.app_name;
    public static final int dialog_button = R.string.dialog_button;
    public static final int dialog_title_notification = R.string.dialog_title_notification;
    public static final int dialog_do_not_show_again = R.string.dialog_do_not_show_again;
    public static final int dialog_huawei_notification = R.string.dialog_huawei_notification;
}
