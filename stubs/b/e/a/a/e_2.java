// Stand-in for an app update checker whose store cannot be reached here.
package b.e.a.a;

import android.content.Context;
import android.os.AsyncTask;

/** Asks the store for the package's latest version: no store answers here, so nothing is reported. */
public class e_2 extends AsyncTask<Void, Void, String> {
    public final Context context;
    public final String packageName;
    public final a_2 callback;

    public e_2(Context context, boolean showDialog, String packageName, Object extra, a_2 callback) {
        this.context = context;
        this.packageName = packageName;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(String latestVersion) {
        if (latestVersion != null) {
            callback.a(latestVersion);
        }
    }
}
