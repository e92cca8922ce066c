/*
 * Base for permission-denial callbacks: subclasses supply onDenied, while showDenied logs the
 * denied permissions under the Permissions tag and shows a short generic toast.
 */
package app.permission.ui;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

public abstract class PermissionDenialHandler {

    public abstract void onDenied();

    /**
     * With an empty list the log reads only "Denied:"; for a list holding CAMERA it reads "Denied:
     * CAMERA".
     */
    public void showDenied(final Context context, final ArrayList<String> deniedPermissions) {
        StringBuilder sb = new StringBuilder("Denied:");
        for (String permission : deniedPermissions) {
            sb.append(" ");
            sb.append(permission);
        }
        Log.d("Permissions", sb.toString());
        Toast.makeText(context, "Permission Denied.", Toast.LENGTH_SHORT).show();
    }
}
