/*
 * Lazily creates one shared instance. Its preferences field must be assigned before
 * GestureSettings reads through it.
 */
package app.gesture;

import android.content.SharedPreferences;

public class SettingsStore {
    public static SettingsStore instance;

    public SharedPreferences preferences;

    public static SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }
}
