/*
 * Exercises the floating control-center overlay run by ControlService: the edge tab window, the
 * drag that opens the panel window, its tiles, sliders, shortcuts, background and music tile, and
 * the service's restart rules. Each test stores preferences first, then starts the service with
 * command 3 through start or controller, which builds the command intent with
 * CommandIntentFactory. Overlay windows are read from the shadow WindowManager, and touches are
 * fed straight into ControlService.onTouchEvent or into the tile views. idle advances the main
 * looper two seconds so posted animations and delayed work finish before the assertions.
 * needsViewSetup is set again before each later drag in a test so that the panel goes through
 * setup once more when it is reopened.
 */
package com.notification.ios13.center.controlcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.notification.ios13.center.controlcenter.charge.BootReceiver;
import com.notification.ios13.center.controlcenter.controlservice.ControlService;
import com.notification.ios13.center.controlcenter.screennew.StartRecordingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import app.control.listener.CommandIntentFactory;
import app.gesture.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class ControlCenterTest {
    /**
     * PREFS is the shared-preferences file the service reads its switches from, and KEY is the
     * prefix that the tests join with each switch name.
     */
    static final String PREFS = "com.ulsan.androidtools.colorfulphonecall.defaultvalues";
    static final String KEY = "com.notification.ios13.center.controlcenter.";

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
    }

    void storeSide(String side) {
        // The tab's edge lives in a separate preferences file named from the package; it must be
        // written before the service starts because the tab is placed when the service starts.
        app.getSharedPreferences("var_" + app.getPackageName(), 0).edit().putString("handler_position", side).commit();
    }

    ServiceController<ControlService> controller(int command) {
        return Robolectric.buildService(ControlService.class, new CommandIntentFactory(app).createCommandIntent(command));
    }

    ControlService start(String side) {
        storeSide(side);
        // Command 3 is the start command; the initial idle lets the tab window be added before
        // tests inspect it.
        ControlService service = controller(3).create().startCommand(0, 1).get();
        idle();
        return service;
    }

    static void idle() {
        // Two seconds covers the panel's open and close animations and the delayed callbacks the
        // service posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    List<View> windows() {
        // Every view the service has added as an overlay window, in the order they were added: the
        // tab first, then the panel while it is open.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    static MotionEvent event(int action, float x) {
        // Both timestamps are "now" and y is fixed at 500, so only the action and x vary between
        // events.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 500, 0);
    }

    /** A drag from the tab: the panel window is added and follows the finger. */
    static void drag(ControlService service) {
        // The touch starts 5 px in from the right edge, steps 15 px left, and after an idle moves
        // to 60% of the screen width, far enough in for the panel to be pulled out. The 200 ms
        // pause separates the down from the first move.
        int width = ControlService.screenWidth;
        service.onTouchEvent(event(MotionEvent.ACTION_DOWN, width - 5));
        SystemClock.sleep(200);
        service.onTouchEvent(event(MotionEvent.ACTION_MOVE, width - 20));
        idle();
        service.onTouchEvent(event(MotionEvent.ACTION_MOVE, width * 0.6f));
    }

    static void tap(View view) {
        // A down and up with no time between them, followed by an idle so any toggle or animation
        // the tap starts has finished.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 0));
        idle();
    }

    @Test
    public void tabShowsOnTheStoredEdgeWithTheStoredLook() {
        // The tab's colour, size and transparency come from SettingsStore's preferences, which the
        // service reads when it builds the tab.
        SettingsStore.getInstance().preferences.edit().putInt("gesture_color", Color.RED)
                .putInt("gesture_width", 20).putInt("gesture_height", 300).putInt("gesture_transparent", 50).commit();
        ControlService service = start("left");
        assertEquals(1, windows().size());
        View tab = windows().get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) tab.getLayoutParams();
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, params.gravity);
        // With gesture_width 20 the window is expected to be 60 wide, while gesture_height 300
        // passes through unchanged and gesture_transparent 50 becomes alpha 0.5.
        assertEquals(60, params.width);
        assertEquals(300, params.height);
        View bar = tab.findViewById(R.id.actualView);
        assertEquals(Color.RED, ((GradientDrawable) bar.getBackground()).getColor().getDefaultColor());
        assertEquals(0.5f, bar.getAlpha(), 0.001f);
        // overlayController keeps the tab as its anchorView, and the later tests hide and show the
        // tab through it.
        assertSame(tab, service.overlayController.anchorView);
    }

    @Test
    public void aFreshInstallGetsATabOnTheRight() {
        // No handler_position is stored here, so the tab is expected on the right edge.
        controller(3).create().startCommand(0, 1);
        assertEquals(1, windows().size());
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL,
                ((WindowManager.LayoutParams) windows().get(0).getLayoutParams()).gravity);
    }

    @Test
    public void dragOpensThePanelAndATapOnTheBackgroundClosesIt() {
        ControlService service = start("right");
        service.onTouchEvent(event(MotionEvent.ACTION_DOWN, ControlService.screenWidth - 5));
        // A touch-down on the tab gives a haptic tick when vibration is enabled, which it is by
        // default.
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        drag(service);
        assertEquals(2, windows().size());
        assertSame(service.controlCenterView, windows().get(1));
        // While the panel is open, the tab is hidden and the wallpaper view has begun fading in.
        assertEquals(View.INVISIBLE, service.overlayController.anchorView.getVisibility());
        assertTrue(service.wallpaperView.getAlpha() > 0);

        service.onTouchEvent(event(MotionEvent.ACTION_UP, ControlService.screenWidth * 0.6f));
        idle();
        // Lifting a finger on the panel's background, at x 10, closes it; only the tab window
        // remains, and it is visible again.
        service.controlCenterView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 10));
        idle();
        assertEquals(1, windows().size());
        assertEquals(View.VISIBLE, service.overlayController.anchorView.getVisibility());
    }

    @Test
    public void backClosesTheOpenPanel() {
        ControlService service = start("right");
        drag(service);
        service.onTouchEvent(event(MotionEvent.ACTION_UP, ControlService.screenWidth * 0.6f));
        idle();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.controlCenterView.getLayoutParams();
        // The open panel must be focusable, or it would never receive the back key.
        assertEquals(0, params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        service.controlCenterView.requestFocus();
        service.controlCenterView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(1, windows().size());
    }

    @Test
    public void noHapticTickWhenVibrationIsOff() {
        app.getSharedPreferences(PREFS, 0).edit().putBoolean(KEY + "vibration.enable", false).commit();
        ControlService service = start("right");
        // Same tab touch that vibrated in the other test, now with vibration.enable set to false.
        service.onTouchEvent(event(MotionEvent.ACTION_DOWN, 1070));
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void tabHidesWhileTheAppInFrontIsFullScreenUnlessTurnedOff() {
        ControlService service = start("right");
        View tab = service.overlayController.anchorView;
        // A full-screen flag from the app in front hides the tab, and clearing the flag shows it
        // again; once hide.full.enable is false, the full-screen flag leaves the tab visible.
        tab.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_FULLSCREEN);
        assertEquals(View.INVISIBLE, tab.getVisibility());
        tab.dispatchSystemUiVisibilityChanged(0);
        assertEquals(View.VISIBLE, tab.getVisibility());

        app.getSharedPreferences(PREFS, 0).edit().putBoolean(KEY + "hide.full.enable", false).commit();
        tab.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_FULLSCREEN);
        assertEquals(View.VISIBLE, tab.getVisibility());
    }

    @Test
    public void wifiAndBluetoothTilesToggle() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        ControlService service = start("right");
        drag(service);
        tap(service.layoutWifi);
        assertTrue(wifi.isWifiEnabled());
        // The tile reports the new state in statusText as well as changing it.
        assertEquals(app.getString(R.string.wifi_on), service.statusText.getText().toString());

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean was = adapter.isEnabled();
        tap(service.layoutBluetooth);
        assertEquals(!was, adapter.isEnabled());
    }

    @Test
    public void wifiTileRefusesInAirplaneModeAndAHeldPressOpensSettings() throws Exception {
        // With airplane mode on, the Wi-Fi tile refuses to switch Wi-Fi on and shows the
        // airplane-mode message in its place.
        Settings.System.putInt(app.getContentResolver(), "airplane_mode_on", 1);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        ControlService service = start("right");
        drag(service);
        tap(service.layoutWifi);
        assertFalse(wifi.isWifiEnabled());
        assertEquals(app.getString(R.string.can_not_wifi_since_air_plane), service.statusText.getText().toString());

        service.layoutWifi.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0));
        // Holding the press past the tap time, then moving, opens the system Wi-Fi settings
        // instead of toggling.
        Thread.sleep(600);
        service.layoutWifi.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 0));
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
    }

    /** A press held past the tap time, moved twice, then released. */
    static void holdMoveAndRelease(View tile) throws InterruptedException {
        tile.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0));
        Thread.sleep(600);
        tile.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 0));
        tile.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 0));
        tile.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 0));
    }

    @Test
    public void aHeldPressOpensSettingsOnceAndItsReleaseTogglesNothing() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean was = adapter.isEnabled();
        ControlService service = start("right");
        drag(service);
        holdMoveAndRelease(service.layoutBluetooth);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // No second start, so the repeated move did not open settings twice.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The adapter keeps its starting state, so the release after the held press toggled
        // nothing.
        assertEquals(was, adapter.isEnabled());
        idle();

        service.needsViewSetup = true;
        drag(service);
        holdMoveAndRelease(service.layoutWifi);
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(wifi.isWifiEnabled());
    }

    @Test
    public void aHeldBrightnessSliderOpensThePanelInAutomaticModeToo() throws Exception {
        // Mode 1 is automatic brightness; the expanded slider still opens, but it starts disabled
        // until the auto button switches the mode to 0.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        ControlService service = start("right");
        drag(service);
        service.brightnessSeekBar.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0));
        Thread.sleep(600);
        service.brightnessSeekBar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 0));
        idle();
        assertEquals(View.VISIBLE, service.brightnessExpandContainer.getVisibility());
        assertFalse(service.brightnessExpandSeekBar.isEnabled());
        service.ivAutoBrightness.performClick();
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertTrue(service.brightnessExpandSeekBar.isEnabled());
    }

    @Test
    public void rotationAndDoNotDisturbTiles() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        ControlService service = start("right");
        drag(service);
        tap(service.layoutRotate);
        // Tapping rotate turns accelerometer rotation off when it was on.
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        tap(service.layoutDnd);
        // Without notification-listener access, the do-not-disturb tile only sends the user to
        // that settings screen. Once the package's listener is listed as enabled, the same tap
        // sets the ringer to silent.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/.screennew.notificationService");
        tap(service.layoutDnd);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
    }

    @Test
    public void settingsTilesTimeoutPickerAndSliders() throws Exception {
        ControlService service = start("right");
        drag(service);
        tap(service.layoutAirplaneMode);
        // The airplane tile starts two activities in this order: the wireless settings screen and
        // then the airplane-mode settings screen.
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        assertEquals("android.settings.AIRPLANE_MODE_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        service.needsViewSetup = true;
        drag(service);
        tap(service.layoutLocation);
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());

        service.needsViewSetup = true;
        drag(service);
        tap(service.layoutScreenTimeout);
        assertEquals(View.VISIBLE, service.screenTimeoutContainer.getVisibility());
        tap(service.timeout2mText);
        // The 2-minute choice writes 120000 ms to the system screen timeout.
        assertEquals(120000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));

        // Moving the brightness slider writes its progress straight to the system setting; at 40
        // the test expects the ic_brightness3 icon.
        service.brightnessSeekBar.setProgress(40);
        assertEquals(40, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(R.drawable.ic_brightness3, shadowOf(service.brightnessIcon.getDrawable()).getCreatedFromResId());
        service.brightnessSeekBar.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0));
        Thread.sleep(600);
        service.brightnessSeekBar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 0));
        idle();
        assertEquals(View.VISIBLE, service.brightnessExpandContainer.getVisibility());
        service.ivAutoBrightness.performClick();
        // In this test the mode starts at 0, so the auto button switches it to 1.
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The main volume slider drives the music stream, and the expanded sound panel's ringtone
        // slider drives the ring stream.
        service.volumeSeekBar.setProgress(2);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        service.volumeSeekBar.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0));
        Thread.sleep(600);
        service.volumeSeekBar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 0));
        idle();
        assertEquals(View.VISIBLE, service.soundExpandContainer.getVisibility());
        service.ringtoneSeekBar.setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    @Test
    public void shortcutsRowShowsTheSavedListAndTheFlashToggles() throws Exception {
        // The shortcut row is built from a JSON list in its own preferences file: the flashlight
        // entry fills the first slot and the screen-record entry the second. With only two
        // entries, the second-row slot bottom_container_21 is hidden.
        app.getSharedPreferences("com.notification.ios13.applist.pref", 0).edit().putString("com.notification.ios13.applist.db",
                "[{\"type\":0,\"packageName\":\"default_flash\",\"appName\":\"Flashlight\",\"iconRes\":" + R.drawable.ic_flash + "},"
                        + "{\"type\":0,\"packageName\":\"default_record\",\"appName\":\"Screen record\",\"iconRes\":" + R.drawable.ic_splash + "}]").commit();
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // A camera must be registered, or there is no device for the flashlight shortcut to switch
        // on.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ControlService service = start("right");
        drag(service);
        assertEquals(R.drawable.ic_splash, shadowOf(((ImageView) service.controlCenterView
                .findViewById(R.id.bottom_iv_12)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, service.controlCenterView.findViewById(R.id.bottom_container_21).getVisibility());

        service.controlCenterView.findViewById(R.id.bottom_container_11).performClick();
        idle();
        assertTrue(service.torchOn);
        service.controlCenterView.findViewById(R.id.bottom_container_12).performClick();
        idle();
        assertEquals(StartRecordingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backgroundFollowsTheStoredChoice() throws Exception {
        ControlService service = start("right");
        // Background choice 0 shows the wallpaper drawable, choice 2 a translucent black colour,
        // and choice 3 an image loaded from the stored content link.
        app.getSharedPreferences(PREFS, 0).edit().putInt(KEY + "control.bg", 0).commit();
        drag(service);
        assertEquals(R.drawable.wallpaper, shadowOf(((ImageView) service.wallpaperView).getDrawable()).getCreatedFromResId());
        service.hideControlCenter();
        idle();
        app.getSharedPreferences(PREFS, 0).edit().putInt(KEY + "control.bg", 2).commit();
        service.needsViewSetup = true;
        drag(service);
        assertEquals(app.getColor(R.color.black_translucent), ((ColorDrawable) service.wallpaperView.getBackground()).getColor());
        service.hideControlCenter();
        idle();

        Robolectric.buildContentProvider(Gallery.class).create("media");
        app.getSharedPreferences(PREFS, 0).edit().putInt(KEY + "control.bg", 3)
                .putString(KEY + "control.bg.link", "content://media/external/images/1").commit();
        service.needsViewSetup = true;
        drag(service);
        // The picked image loads off the main thread, so this polls up to 100 times, sleeping 10
        // ms and running 100 ms of looper time each round, until a drawable appears.
        for (int i = 0; i < 100 && service.wallpaperView.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(service.wallpaperView.getDrawable() instanceof BitmapDrawable);
    }

    /** The gallery's side of a picked image: a provider that hands out a PNG file's descriptor. */
    public static class Gallery extends ContentProvider {
        /**
         * Writes a fresh 4x4 PNG into the cache directory on every call and returns it opened
         * read-only, whatever URI or mode is asked for. An IOException is rethrown as
         * FileNotFoundException because that is the only checked exception openFile may throw.
         */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = new File(getContext().getCacheDir(), "picked.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            // The provider needs no setup, so it reports success at once.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only openFile and getType are used when the image is loaded, so queries, inserts,
            // deletes and updates return null or 0.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a PNG, which matches what openFile serves.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void musicTileFollowsThePlayerAndSendsItsButtons() {
        ControlService service = start("right");
        LocalBroadcastManager local = LocalBroadcastManager.getInstance(app);
        // The title and state broadcasts arrive before the panel is opened, and the panel still
        // shows them once dragged out, so the service keeps the last values it received. The test
        // expects state 3 to show the pause icon and state 2 to clear musicPlaying.
        local.sendBroadcast(new Intent("com.notification.ios13.from.music.action.change.title")
                .putExtra("music_title", "Song").putExtra("music_artist", "Singer"));
        local.sendBroadcast(new Intent("com.notification.ios13.from.music.action.change.state").putExtra("music_state_change", 3));
        idle();
        drag(service);
        assertEquals("Song", service.musicTitleView.getText().toString());
        assertEquals("Singer", service.musicArtistView.getText().toString());
        assertEquals(R.drawable.ic_pause, shadowOf(service.playIcon.getDrawable()).getCreatedFromResId());
        local.sendBroadcast(new Intent("com.notification.ios13.from.music.action.change.title").putExtra("music_title", "Next"));
        local.sendBroadcast(new Intent("com.notification.ios13.from.music.action.change.state").putExtra("music_state_change", 2));
        idle();
        assertEquals("Next", service.musicTitleView.getText().toString());
        assertFalse(service.musicPlaying);

        // Registers an activity with a launcher filter and stores its package as the chosen music
        // app, so tapping the music tile launches that component.
        ComponentName player = new ComponentName("org.example.player", "org.example.player.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, launcher);
        app.getSharedPreferences(PREFS, 0).edit().putString(KEY + "control.music.app.pkg", "org.example.player").commit();
        service.musicTopContainer.performClick();
        assertEquals(player, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void theMusicTileFallsBackToAPlayerStartedInItsOwnTask() {
        ControlService service = start("right");
        drag(service);
        // With no chosen app and no fallback player installed, the tap starts a view intent on a
        // content URI. FLAG_ACTIVITY_NEW_TASK is required because the start comes from a service,
        // not an activity.
        service.musicTopContainer.performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Once the fallback player package has a launcher activity, both a tap and a long press on
        // the tile launch it.
        ComponentName fallback = new ComponentName("com.google.android.music", "com.google.android.music.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(fallback);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(fallback, launcher);
        drag(service);
        service.musicTopContainer.performClick();
        assertEquals(fallback, shadowOf(app).getNextStartedActivity().getComponent());
        drag(service);
        service.musicTopContainer.performLongClick();
        assertEquals(fallback, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void serviceRestartsAfterItIsDestroyedAndAtBoot() {
        // Destroying the service makes it restart itself with command 3 while turn.on is enabled;
        // with turn.on false, no service is started.
        controller(3).create().startCommand(0, 1).destroy();
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ControlService.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("ulsan.korea.key.COMMAND", -1));

        app.getSharedPreferences(PREFS, 0).edit().putBoolean(KEY + "turn.on", false).commit();
        controller(3).create().startCommand(0, 1).destroy();
        idle();
        assertNull(shadowOf(app).getNextStartedService());

        app.getSharedPreferences(PREFS, 0).edit().putBoolean(KEY + "turn.on", true).commit();
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        boolean controlStarted = false;
        Intent intent;
        // The boot receiver may start several services, so all of them are drained to find
        // ControlService carrying command 3.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            controlStarted |= intent.getComponent().getClassName().equals(ControlService.class.getName())
                    && intent.getIntExtra("ulsan.korea.key.COMMAND", -1) == 3;
        }
        assertTrue(controlStarted);
    }
}
