// Stand-in for an autostart helper library that no registry here serves.
package b.l.a.f;

import android.content.ComponentName;
import android.os.Build;

import b.l.a.e.c_2;

/** Finds this device maker's entry in a small table; null for a maker not in it. */
public final class a_2 {
    public static c_2 a() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        switch (maker) {
            case "xiaomi":
                return new c_2("Xiaomi",
                        new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
                        new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
            case "huawei":
                return new c_2("Huawei",
                        new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
                        new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            case "samsung":
                return new c_2("Samsung", null,
                        new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"));
            default:
                return null;
        }
    }
}
