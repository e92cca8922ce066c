/*
 * Robolectric tests of the screenshot path. A panel tile opens TakeScreenShotActivity, the consent
 * result goes to ControlService as command 5, and ControlService passes the result code and data
 * on to ScreenshotService. ScreenshotSaver then writes screenshot.png and stops that service,
 * while the activity shows a preview and finishes about a second later. Robolectric runs no
 * started service by itself, so each hand-off is fed to the next component by hand. A second test
 * covers refused consent and the accelerometer listener, which must be unregistered once the
 * activity is torn down.
 */
package com.notification.ios13.center.controlcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;
import com.notification.ios13.center.controlcenter.controlservice.TakeScreenShotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import app.control.listener.CommandIntentFactory;
import app.controlcenter.handler.ScreenshotSaver;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotTest {
    /**
     * The field is set when the test instance is built. Robolectric has the application ready by
     * then, and each test gets a new instance.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void thePanelsScreenshotTileTakesAScreenshotThatIsSavedAndPreviewed() {
        // Seeds a single "default_screenshot" tile, which becomes the tile clicked through
        // bottom_container_11.
        app.getSharedPreferences("com.notification.ios13.applist.pref", 0).edit().putString("com.notification.ios13.applist.db",
                "[{\"type\":0,\"packageName\":\"default_screenshot\",\"appName\":\"Screenshot\",\"iconRes\":"
                        + R.drawable.ic_screenshot + "}]").commit();
        // Overlay permission is granted so the panel can add its window.
        ShadowSettings.setCanDrawOverlays(true);
        ControlService panel = Robolectric.buildService(ControlService.class, new CommandIntentFactory(app).createCommandIntent(3))
                .create().startCommand(0, 1).get();
        ControlCenterTest.idle();
        ControlCenterTest.drag(panel);
        panel.controlCenterView.findViewById(R.id.bottom_container_11).performClick();
        ControlCenterTest.idle();
        Intent tile = shadowOf(app).getNextStartedActivity();
        assertEquals(TakeScreenShotActivity.class.getName(), tile.getComponent().getClassName());
        // The activity is started from a service, and Android requires FLAG_ACTIVITY_NEW_TASK when
        // starting an activity from a context that is not an activity.
        assertTrue((tile.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        TakeScreenShotActivity activity = Robolectric.buildActivity(TakeScreenShotActivity.class, tile).setup().get();
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, consent.requestCode);
        // A marker extra that lets the test check the same consent data reaches ScreenshotService.
        Intent data = new Intent().putExtra("token", 7);
        while (shadowOf(app).getNextStartedService() != null) {
            // only the services started from here on count
        }
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, data);

        Intent command = shadowOf(app).getNextStartedService();
        assertEquals(ControlService.class.getName(), command.getComponent().getClassName());
        // The consent result comes back to ControlService as command 5 under this extra key.
        assertEquals(5, command.getIntExtra("ulsan.korea.key.COMMAND", -1));
        // Robolectric does not deliver the start command, so the test passes it to the running
        // panel itself.
        panel.onStartCommand(command, 0, 2);
        Intent handedOn = shadowOf(app).getNextStartedService();
        assertEquals(ScreenshotService.class.getName(), handedOn.getComponent().getClassName());
        // The result code and the consent data travel on under these two keys.
        assertEquals(Activity.RESULT_OK, handedOn.getIntExtra("com.ulsan.koreatech.controlservice.media.result.bundle", 0));
        Intent consentData = handedOn.getParcelableExtra("com.ulsan.koreatech.controlservice.media.data.bundle");
        assertEquals(7, consentData.getIntExtra("token", 0));

        ScreenshotService service = Robolectric.buildService(ScreenshotService.class, handedOn).create().startCommand(0, 1).get();
        Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The saver runs on the test thread with the PNG bytes of a 4x4 blue bitmap. It writes
        // screenshot.png into the service's external files folder and stops the service.
        new ScreenshotSaver(service, png.toByteArray()).run();
        File saved = new File(service.getExternalFilesDir(null), "screenshot.png");
        assertTrue(saved.length() > 0);
        assertTrue(shadowOf(service).isStoppedBySelf());

        // Running the posted work shows the preview. The activity finishes only after another
        // second of looper time.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView preview = activity.findViewById(R.id.previewImage);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertNotNull(preview.getDrawable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedConsentShowsTheMessageAndClosesAndStopsListeningToTheSensor() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer must exist, otherwise the activity has no sensor to listen to and the
        // listener check would prove nothing.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<TakeScreenShotActivity> controller = Robolectric.buildActivity(TakeScreenShotActivity.class).setup();
        TakeScreenShotActivity activity = controller.get();
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        // A refusal comes back with RESULT_CANCELED and no data.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.no_record_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The listener is checked only after the full pause, stop and destroy sequence, so it must
        // be gone by the end of teardown.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }
}
