/*
 * Opens the link of the AppAd at a fixed position in the adapter's list, using a VIEW intent
 * started from the adapter's activity. When no app can handle the link, the
 * ActivityNotFoundException is caught and the tap does nothing.
 */
package app.store;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class DownloadItemClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final int position;

    public DownloadItemClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        try {
            Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse(adapter.items.get(position).link));
            adapter.activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
