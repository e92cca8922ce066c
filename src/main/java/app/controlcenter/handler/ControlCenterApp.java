/*
 * Application subclass whose static reset and warmUp methods have empty bodies, so calling them
 * changes nothing.
 */
package app.controlcenter.handler;

import android.app.Application;

public class ControlCenterApp extends Application {
    public static void reset() {
    }

    public static void warmUp() {
    }
}
