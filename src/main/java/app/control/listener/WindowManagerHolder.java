/*
 * Holds a WindowManager reference in a public field, set by the constructor and replaceable later.
 */
package app.control.listener;

import android.view.WindowManager;

public class WindowManagerHolder {
    public WindowManager windowManager;

    public WindowManagerHolder(WindowManager windowManager) {
        this.windowManager = windowManager;
    }
}
