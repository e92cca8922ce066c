package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

public final class ConnectionCheckListener implements View.OnClickListener {
    public final Activity activity;

    public ConnectionCheckListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The shared internet dialog is dismissed only once a connection exists. Otherwise it stays
        // open and a toast asks the user to connect.
        if (!NetworkHelper.isConnected(activity)) {
            Toast.makeText(activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
        } else {
            NetworkHelper.internetDialog.dismiss();
        }
    }
}
