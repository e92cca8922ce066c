/*
 * Holds the WindowManager.LayoutParams that a subclass builds for its overlay window.
 */
package app.gesture;

import android.view.WindowManager;

public abstract class OverlayParamsHolder {
    public WindowManager.LayoutParams layoutParams;
}
