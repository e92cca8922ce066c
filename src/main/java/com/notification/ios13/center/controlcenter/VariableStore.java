/*
 * Wraps one private preferences file named "var_" plus the app's package name, so each installed
 * package gets its own file. putString writes a single key through apply, which updates memory at
 * once and saves to disk in the background; there is no read method here.
 */
package com.notification.ios13.center.controlcenter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The "var_<package>" preferences: the handler settings screen writes the tab's side here and
 * ControlService reads it on each start command.
 */
public class VariableStore {
    public Context context;
    public SharedPreferences prefs;

    public VariableStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("var_" + context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
