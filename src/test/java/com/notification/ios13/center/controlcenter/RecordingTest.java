/*
 * Robolectric tests that drive the recording feature from the setup screen through ControlService
 * to the saved video file. setUp registers one fake AVC encoder and one fake AAC encoder with
 * ShadowMediaCodecList, so every screen and service under test sees the same small encoder list.
 * Choices made on Recording_Setting go into the default SharedPreferences, and
 * ControlService.restoreSettings reads them back from there. consent() fakes capture consent with
 * a proxy IMediaProjection that logs each method name in projectionCalls, so a test can check
 * whether the projection was stopped. The countdown service and the call-notification trigger are
 * tested too, and idle() advances the main looper so that posted work runs.
 */
package com.notification.ios13.center.controlcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;
import com.notification.ios13.center.controlcenter.screennew.NamedSpinner;
import com.notification.ios13.center.controlcenter.screennew.Recording_Setting;
import com.notification.ios13.center.controlcenter.screennew.StartRecordingActivity;
import com.notification.ios13.center.controlcenter.screennew.notificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.control.listener.CommandIntentFactory;
import app.recording.listeners.AppSettings;
import app.recording.listeners.CountDownService;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    Application app;
    SharedPreferences settings;
    /**
     * Names of the IMediaProjection methods that the code under test calls on any proxy made by
     * consent(). JUnit builds a new test instance for each test method, so the list starts empty
     * in each test.
     */
    final List<String> projectionCalls = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Recording_Setting writes to this store and ControlService.restoreSettings reads from it,
        // so the tests assert on keys such as resolution_string here.
        settings = PreferenceManager.getDefaultSharedPreferences(app);
        MediaFormat video = new MediaFormat();
        video.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        // The size range tops out at 1280x720, which is why the setup test's 1920x1080 is refused
        // and stepped back to 1280x720. The frame-rate range of 1-30 is likewise why a choice of
        // 60 is refused.
        video.setString("size-range", "64x64-1280x720");
        video.setString("frame-rate-range", "1-30");
        video.setString("bitrate-range", "1-20000000");
        MediaCodecInfo.CodecProfileLevel high = new MediaCodecInfo.CodecProfileLevel();
        // This is the only profile/level pair offered, and the setup test expects it as item 1 of
        // the profile spinner's adapter.
        high.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        high.level = MediaCodecInfo.CodecProfileLevel.AVCLevel41;
        // COLOR_FormatSurface declares that the encoder takes its input from a Surface rather than
        // from buffers.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(video)
                        .setIsEncoder(true).setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{high})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface}).build()).build());
        MediaFormat audio = new MediaFormat();
        audio.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        audio.setString("sample-rate-ranges", "44100,48000");
        // The upper bound of 160000 bit/s equals the 160 that the setup test expects in
        // audio_bitrate_int.
        audio.setString("bitrate-range", "8000-160000");
        audio.setString("max-channel-count", "2");
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.aac.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(audio)
                        .setIsEncoder(true).setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]).build()).build());
    }

    /**
     * Moves the main looper's clock forward one second and runs every message due by then,
     * including delayed posts of up to one second.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    Recording_Setting openSetup() {
        // setup() takes the activity through create, start and resume. The idle() that follows
        // lets the spinner callbacks posted to the looper run, and those callbacks are what store
        // the defaults.
        Recording_Setting screen = Robolectric.buildActivity(Recording_Setting.class).setup().get();
        idle();
        return screen;
    }

    /** Capture consent as the host's MediaProjectionManager reads it: a projection binder. */
    Intent consent() {
        // Every call is answered by type: boolean methods get true, int methods get back their
        // first argument, or 0 when there are none, and all other methods get null. For example,
        // an int method called with 5 returns 5.
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                    projectionCalls.add(method.getName());
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.TRUE : type == int.class ? (args != null ? args[0] : 0) : null;
                });
        Binder binder = new Binder();
        // attachInterface makes queryLocalInterface return the proxy for this descriptor, so
        // asInterface on the binder hands back the proxy itself and no IPC takes place.
        binder.attachInterface(projection, "android.media.projection.IMediaProjection");
        Bundle extras = new Bundle();
        extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, binder);
        return new Intent().putExtras(extras);
    }

    @Test
    public void setupListsTheEncodersStoresChoicesAndStepsBackWhatTheEncoderCannotDo() {
        Recording_Setting screen = openSetup();
        // The AVC encoder is the only one registered, so the setup screen selects it by default.
        assertEquals("test.avc.encoder", screen.videoCodecSpinner.getSelectedItem());
        assertEquals("AVCProfileHigh-AVCLevel41", screen.profileLevelSpinner.getAdapter().getItem(1));
        // The defaults are stored as soon as the screen settles, before any user choice is made.
        assertEquals("640x360", settings.getString("resolution_string", null));
        assertEquals(160, settings.getInt("audio_bitrate_int", -1));

        // Position 1 is landscape, as the later toast text "(Landscape)" shows.
        screen.orientationSpinner.setSelectedPosition(1);
        idle();
        // In landscape, position 3 is 1920x1080, which is larger than the encoder's 1280x720
        // limit. The screen shows a toast and drops back one step to position 2, which is
        // 1280x720.
        screen.resolutionSpinner.setSelectedPosition(3);
        idle();
        assertEquals("Your device unsupported size 1920x1080 (Landscape)", ShadowToast.getTextOfLatestToast());
        assertEquals(2, screen.resolutionSpinner.getSelectedItemPosition());
        // The extra idle lets the fallback selection's listener run and store the stepped-back
        // value.
        idle();
        assertEquals("1280x720", settings.getString("resolution_string", null));

        // Position 3 of the frame-rate spinner is 60, which is outside the 1-30 range. The stored
        // value stays 30.
        screen.frameRateSpinner.setSelectedPosition(3);
        idle();
        assertEquals("Your device unsupported frame rate 60", ShadowToast.getTextOfLatestToast());
        assertEquals("30", settings.getString("framerate_string", null));

        ((android.widget.CompoundButton) screen.findViewById(R.id.swWhatsApp)).setChecked(true);
        assertTrue(settings.getBoolean("WhatsApp", false));

        // A fresh service proves the choices survive through SharedPreferences alone and not
        // through shared objects.
        ControlService service = Robolectric.buildService(ControlService.class).create().get();
        service.restoreSettings();
        assertEquals("1280x720", service.resolutionSetting);
        assertEquals("30", service.framerateSetting);
        assertEquals("test.avc.encoder", service.videoCodecSetting);
        assertEquals(160, service.audioBitrateSetting);
    }

    @Test
    public void mainScreensFirstRunFindsTheEncodersForItsSpinners() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls up to 100 times, sleeping 10 ms and draining the main looper each round, until
        // both codec arrays are filled. A result delivered later through the looper is therefore
        // still seen.
        for (int i = 0; i < 100 && (main.videoCodecInfos == null || main.audioCodecInfos == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("test.avc.encoder", main.videoCodecInfos[0].getName());
        assertEquals("test.avc.encoder", main.videoCodecSpinner.getAdapter().getItem(0));
        assertEquals("test.aac.encoder", main.audioCodecSpinner.getAdapter().getItem(0));
    }

    @Test
    public void recordsIntoTheTempFolderAndStopMovesTheVideo() throws Exception {
        openSetup().orientationSpinner.setSelectedPosition(1);
        idle();
        ((android.widget.CompoundButton) openSetup().findViewById(R.id.with_audio)).setChecked(false);
        // Seeds the panel with a single "default_record" tile, whose icon view bottom_iv_11 is
        // checked for an animation while recording.
        app.getSharedPreferences("com.notification.ios13.applist.pref", 0).edit().putString("com.notification.ios13.applist.db",
                "[{\"type\":0,\"packageName\":\"default_record\",\"appName\":\"Screen record\",\"iconRes\":"
                        + R.drawable.ic_splash + "}]").commit();
        ServiceController<ControlService> control = Robolectric.buildService(ControlService.class,
                new CommandIntentFactory(app).createCommandIntent(3)).create().startCommand(0, 1);
        // Registers this service's binder for the component, so that bindService from
        // StartRecordingActivity reaches this same instance instead of a new one.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ControlService.class), control.get().onBind(null));
        // Granting the storage and microphone permissions up front keeps a permission request from
        // taking the place of the capture request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);

        StartRecordingActivity start = Robolectric.buildActivity(StartRecordingActivity.class).setup().get();
        // The first activity started for a result must be the capture consent request, with
        // request code 1.
        ShadowActivity.IntentForResult capture = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(1, capture.requestCode);
        shadowOf(start).receiveResult(capture.intent, Activity.RESULT_OK, consent());
        idle();
        ControlService service = control.get();
        assertNotNull(service.screenRecorder);
        // star_recording is false while recording and goes back to true after the stop action.
        assertFalse(app.getSharedPreferences(AppSettings.PREFS_NAME, 0).getBoolean("star_recording", true));
        // Recording goes into ControlCenter/My Temp and the finished file is moved to
        // ControlCenter/My Video.
        File temp = new File(Environment.getExternalStorageDirectory(), "ControlCenter/My Temp");
        assertEquals(service.recordingFile.getParentFile(), temp);
        assertTrue(service.recordingFile.getName().endsWith("_640x360.mp4"));
        // The file appears some time after recording starts, so the test waits up to about one
        // second for it.
        for (int i = 0; i < 100 && !service.recordingFile.exists(); i++) {
            Thread.sleep(10);
        }
        assertTrue(service.recordingFile.exists());
        ControlCenterTest.drag(service);
        assertNotNull(service.controlCenterView.findViewById(R.id.bottom_iv_11).getAnimation());

        // The two timestamps are 2.5 s apart if read as microseconds. With the fraction dropped,
        // that matches the "00:02" asserted below. The 1.1 s sleep spaces the two progress updates
        // more than a second apart.
        service.screenRecorder.callback.onRecording(1_000_000);
        android.os.SystemClock.sleep(1100);
        service.screenRecorder.callback.onRecording(3_500_000);
        // The progress notification is posted under id 2.
        Notification progress = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(2);
        assertEquals("Video Length : 00:02", progress.extras.getString(Notification.EXTRA_TEXT));
        // FLAG_ONLY_ALERT_ONCE makes repeated progress updates replace the notification without
        // alerting again.
        assertTrue((progress.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        // The first action on the notification stops the recording. Firing it must move the file
        // from the temp folder to the video folder.
        progress.actions[0].actionIntent.send();
        idle();
        assertTrue(service.videoFile.exists());
        assertFalse(service.recordingFile.exists());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "ControlCenter/My Video"), service.videoFile.getParentFile());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(service.videoFile.getName()));
        assertTrue(app.getSharedPreferences(AppSettings.PREFS_NAME, 0).getBoolean("star_recording", false));
    }

    @Test
    public void destroyingTheServiceMidRecordingSavesTheVideo() throws Exception {
        ((android.widget.CompoundButton) openSetup().findViewById(R.id.with_audio)).setChecked(false);
        ServiceController<ControlService> control = Robolectric.buildService(ControlService.class).create();
        ControlService service = control.get();
        service.restoreSettings();
        // Calls startRecording directly with a projection that the framework manager builds from
        // the fake consent, skipping the activity entirely.
        service.startRecording(((MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                .getMediaProjection(Activity.RESULT_OK, consent()));
        idle();
        for (int i = 0; i < 100 && !service.recordingFile.exists(); i++) {
            Thread.sleep(10);
        }
        // Destroying the service while it records must still finish the file and move it out of
        // the temp folder.
        control.destroy();
        assertTrue(service.videoFile.exists());
        assertFalse(service.recordingFile.exists());
    }

    @Test
    public void withoutAStoredCodecTheRecorderRefusesAndEndsTheProjection() {
        // No setup screen was opened, so no codec is stored for restoreSettings to find.
        ControlService service = Robolectric.buildService(ControlService.class).create().get();
        service.restoreSettings();
        service.startRecording(((MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                .getMediaProjection(Activity.RESULT_OK, consent()));
        assertEquals("Create Screen Recorder failure, Please open Record setup activity and set parameter", ShadowToast.getTextOfLatestToast());
        // The projection must be stopped when the recorder cannot be created. The proxy logs that
        // as "stop".
        assertTrue(projectionCalls.contains("stop"));
        assertNull(service.screenRecorder);
    }

    @Test
    public void countdownSendsTheStartAfterTheChosenTime() {
        // "3 sec" is passed as text, in the form the countdown service reads it.
        ServiceController<CountDownService> countdown = Robolectric.buildService(CountDownService.class,
                new Intent(app, CountDownService.class).putExtra("count_down_time", "3 sec")).create().startCommand(0, 1);
        // At 2.5 s nothing has been broadcast. After one more second, at 3.5 s, the start
        // broadcast has been sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent call = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.ioscontrol.centerpanel.action.SECOND_TIME_CALL", call.getAction());
        // The broadcast is limited to this app's own package.
        assertEquals(app.getPackageName(), call.getPackage());
        assertTrue(call.getBooleanExtra("service_stop", false));
        assertTrue(shadowOf(countdown.get()).isStoppedBySelf());
    }

    @Test
    public void aMatchingCallNotificationOpensTheRecordingStart() {
        // "Flag" and "WhatsApp" must both be true for a WhatsApp call notification to trigger
        // recording.
        settings.edit().putBoolean("Flag", true).putBoolean("WhatsApp", true).commit();
        // Lists the listener as enabled, in the package/class form stored in
        // enabled_notification_listeners.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + notificationService.class.getName());
        notificationService listener = Robolectric.buildService(notificationService.class).create().get();
        Notification call = new Notification.Builder(app, "calls").setContentText("Ongoing video call").build();
        listener.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, Process.myUid(),
                Process.myPid(), call, UserHandle.getUserHandleForUid(Process.myUid()), null, 0L));
        // A notification from another app must start nothing. If it did, its started activity
        // would still be queued and the assertNull at the end would fail.
        listener.onNotificationPosted(new StatusBarNotification("org.example.mail", "org.example.mail", 3, null, Process.myUid(),
                Process.myPid(), new Notification.Builder(app, "mail").setContentText("New mail").build(),
                UserHandle.getUserHandleForUid(Process.myUid()), null, 0L));
        idle();
        assertEquals(StartRecordingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Removing the call notification broadcasts the STOP action to this package.
        listener.onNotificationRemoved(new StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, Process.myUid(),
                Process.myPid(), call, UserHandle.getUserHandleForUid(Process.myUid()), null, 0L));
        idle();
        Intent stop = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.notification.ios13.action.STOP", stop.getAction());
        assertEquals(app.getPackageName(), stop.getPackage());

        // With the WhatsApp switch off, the same call notification starts nothing.
        settings.edit().putBoolean("WhatsApp", false).commit();
        listener.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", 2, null, Process.myUid(),
                Process.myPid(), call, UserHandle.getUserHandleForUid(Process.myUid()), null, 0L));
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
