/*
 * Reads the tab's colour, size, edge and transparency from the preferences held by SettingsStore,
 * falling back to fixed defaults, and writes the edge choice back. Each getter reads again on
 * every call, so new values reach the next createLayoutParams call.
 */
package app.gesture;

import android.content.SharedPreferences;
import android.graphics.Color;

public class GestureSettings {
    public int getGestureColor() {
        return SettingsStore.getInstance().preferences.getInt("gesture_color", Color.parseColor("#00b6e8"));
    }

    public int getGestureHeight() {
        return SettingsStore.getInstance().preferences.getInt("gesture_height", 368);
    }

    public int getGestureWidth() {
        return SettingsStore.getInstance().preferences.getInt("gesture_width", 12);
    }

    public int getGestureLocation() {
        return SettingsStore.getInstance().preferences.getInt("gesture_location", 0);
    }
    public int getGestureTransparency() {
        return SettingsStore.getInstance().preferences.getInt("gesture_transparent", 68);
    }


    public void setGestureLocation(int value) {
        SettingsStore instance = SettingsStore.getInstance();
        SharedPreferences.Editor editor = instance.preferences.edit();
        editor.putInt("gesture_location", value);
        // apply writes to disk in the background but updates the in-memory values at once, so an
        // immediate getGestureLocation returns the new value.
        editor.apply();
    }

}
