/*
 * On click, opens the link of the promoted app at a fixed list position with a view intent.
 */
package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class AppAdClickListener implements View.OnClickListener {
    public final int position;
    public final Activity activity;

    public AppAdClickListener(int pos, Activity activity){
        position = pos;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The entry is looked up at click time, so position must still be a valid index into the
        // current list.
        String uri = PromoHolder.appAds.get(position).link;
        // Concatenation turns a null link into the text "null" instead of a null URI.
        Uri webpage = Uri.parse("" + uri);
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
        webIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(webIntent);
        } catch (ActivityNotFoundException ex) {
            // Retries the same URI with no extra flags.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("" + uri)));
        }
    }
}
