/*
 * Checks that the app starts through ArchLifecycleApp, the manifest's application class. It also
 * checks that MainActivity, with no stored settings, opens with its master button reading Stop.
 */
package com.notification.ios13.center.controlcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsThroughTheManifestApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ArchLifecycleApp);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Stop", ((Button) activity.findViewById(R.id.btnEnableAll)).getText().toString());
    }
}
