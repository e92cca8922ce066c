/*
 * Starts the app the way the system would, inside Robolectric. It builds MainActivity by default,
 * or the class named by -Dcomponent: an activity is set up, while a service is created and sent
 * one start command. After two seconds of looper time, it collects the windows that appeared,
 * prints every visible non-empty text in them and saves a PNG of the first window.
 */
package com.notification.ios13.center.controlcenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android would (not a test): the manifest's Application, then MainActivity or
 * the activity or service named by -Dcomponent (a service gets -Dcommand as its command). Prints
 * the texts its windows show and writes a PNG of the main one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("component", "");
        // A leading dot means a name relative to the app package, so ".MainActivity" becomes the
        // package name followed by ".MainActivity".
        Class<?> type = name.isEmpty() ? MainActivity.class
                : Class.forName(name.startsWith(".") ? app.getPackageName() + name : name);
        List<View> windows = new ArrayList<>();
        if (Service.class.isAssignableFrom(type)) {
            // Without -Dcommand, the service gets 3 under the "ulsan.korea.key.COMMAND" extra,
            // with flags 0 and start id 1.
            Intent intent = new Intent(app, type).putExtra("ulsan.korea.key.COMMAND", Integer.getInteger("command", 3));
            Robolectric.buildService(type.asSubclass(Service.class), intent).create().startCommand(0, 1);
            // Runs two seconds of looper time so delayed posts happen before the windows are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // A service has no window of its own, so the views it added to the window manager are
            // collected instead.
            windows.addAll(((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews());
        } else {
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            windows.add(activity.getWindow().getDecorView());
            // Only dialogs still showing are added, after the activity's own window.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    windows.add(dialog.getWindow().getDecorView());
                }
            }
        }
        for (View window : windows) {
            System.out.println("== window " + window.getClass().getSimpleName());
            printTexts(window);
        }
        // Nothing to draw, so no PNG is written.
        if (windows.isEmpty()) {
            System.out.println("no window shows");
            return;
        }
        View main = windows.get(0);
        // Each side is at least 1, since a bitmap cannot have a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, main.getWidth()), Math.max(1, main.getHeight()), Bitmap.Config.ARGB_8888);
        main.draw(new Canvas(bitmap));
        // The path comes from -Dscreenshot, default target/start.png, resolved against the working
        // directory.
        File png = new File(System.getProperty("screenshot", "target/start.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    private static void printTexts(View view) {
        // Hidden views are skipped along with all their children. Texts print depth first in child
        // order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
