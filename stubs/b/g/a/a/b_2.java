// Stand-in for a permission helper library that no registry here serves.
package b.g.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** Checks permissions: calls the handler when all are granted, else asks for the missing ones. */
public final class b_2 {
    public static final int REQUEST_CODE = 6739;

    public static void a(Context context, String[] permissions, String rationale, Object options, a_2 handler) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.a();
        } else if (context instanceof Activity) {
            ((Activity) context).requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
