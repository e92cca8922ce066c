// Stand-in for an autostart helper library that no registry here serves.
package b.l.a.e;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * A device maker's entry: its name and the settings screens for autostart and power saving,
 * each available when its intent resolves on this device.
 */
public class c_2 {
    public final String maker;
    public final ComponentName autostart;
    public final ComponentName powerSaving;

    public c_2(String maker, ComponentName autostart, ComponentName powerSaving) {
        this.maker = maker;
        this.autostart = autostart;
        this.powerSaving = powerSaving;
    }

    public Object c() {
        return maker;
    }

    /** The settings screen of an action ordinal: 0 autostart, 1 power saving. */
    public Intent intent(int ordinal) {
        ComponentName component = ordinal == 0 ? autostart : ordinal == 1 ? powerSaving : null;
        return component == null ? null
                : new Intent().setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private boolean resolves(Context context, int ordinal) {
        Intent intent = intent(ordinal);
        return intent != null && context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    /** Autostart settings can be opened. */
    public boolean d(Context context) {
        return resolves(context, 0);
    }

    /** Power saving settings can be opened. */
    public boolean a(Context context) {
        return resolves(context, 1);
    }

    public boolean f(Context context) {
        return resolves(context, 2);
    }

    /** Icons: none. */
    public int e() {
        return 0;
    }

    public int a() {
        return 0;
    }

    public int d() {
        return 0;
    }
}
