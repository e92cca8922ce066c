/*
 * Starts a VIEW intent for the stored address from the given activity; if no app can handle it,
 * startActivity throws ActivityNotFoundException.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens the privacy policy page, whose address is the privacy_policy_link string, in a browser. */
public class PrivacyPolicy {
    public static void open(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_link))));
    }
}
