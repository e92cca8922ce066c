/*
 * Opens PromoHolder.promoLink on click, retrying without flags if no handler accepts the flagged
 * intent.
 */
package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class OpenLinkListener implements View.OnClickListener {
    public final Activity activity;

    public OpenLinkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The link is read at click time, and a null link becomes the text "null".
        final Uri uri = Uri.parse("" + PromoHolder.promoLink);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the opened activity off the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK starts a fresh task on each click.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("" + PromoHolder.promoLink)));
        }
    }
}
