/*
 * Opens the store listing for this app's own package on click.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class OpenMarketListener implements View.OnClickListener {
    public final Activity activity;
    public OpenMarketListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
