/*
 * Exercises MainActivity: the master on/off button, the switch rows and the keys they store, the
 * background dialog, the rows that open other screens, the drawer items, back handling, and the
 * dialogs shown on start. Effects are read from the shadow application's queues of started
 * services and activities. The helpers pop those queues until they find a match, so each call
 * discards what came before it, and later calls see only newer entries. All settings live in one
 * preferences file, under keys that begin with KEY.
 */
package com.notification.ios13.center.controlcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ads.NetworkHelper;

import com.google.android.material.navigation.NavigationView;
import com.notification.ios13.center.controlcenter.charge.ChargingService;
import com.notification.ios13.center.controlcenter.controlservice.ControlService;
import com.notification.ios13.center.controlcenter.controlsettings.CustomizedControlActivity;
import com.notification.ios13.center.controlcenter.controlsettings.MusicAppChoosenActivity;
import com.notification.ios13.center.controlcenter.more.PlayStoreActivity;
import com.notification.ios13.center.controlcenter.screennew.Recording_Setting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The file the activity keeps its settings in; each key is KEY plus a suffix such as turn.on.
     */
    static final String PREFS = "com.ulsan.androidtools.colorfulphonecall.defaultvalues";
    static final String KEY = "com.notification.ios13.center.controlcenter.";

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test starts with overlay drawing granted; the one test about refusal revokes it
        // itself.
        ShadowSettings.setCanDrawOverlays(true);
    }

    MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Runs the screen's poller threads, then what they post to the main thread. */
    static void settle() throws InterruptedException {
        // Twenty rounds of a 10 ms sleep and a main-looper drain give background work about 200 ms
        // to post, and run whatever it posted.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The command of the first ControlService start that carries one, or -1. */
    int nextCommand() {
        Intent intent;
        while ((intent = nextService(ControlService.class)) != null) {
            // Starts without a command extra are skipped, so a plain start ahead of the command
            // does not hide it.
            if (intent.hasExtra("ulsan.korea.key.COMMAND")) {
                return intent.getIntExtra("ulsan.korea.key.COMMAND", -1);
            }
        }
        return -1;
    }

    /**
     * Drains every queued start of the given service and returns the newest, or null if there is
     * none; the queue is empty afterwards.
     */
    Intent lastService(Class<?> service) {
        Intent last = null;
        Intent intent;
        while ((intent = nextService(service)) != null) {
            last = intent;
        }
        return last;
    }

    /**
     * Pops started-service intents until one names the given class. Those skipped are discarded,
     * not put back.
     */
    Intent nextService(Class<?> service) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Intents with no component are skipped rather than matched.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(service.getName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Same popping rule as nextService, applied to started activities.
     */
    Intent nextActivity(Class<?> activity) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Matches on the action instead of a component, for intents that open system screens.
     */
    Intent nextAction(String action) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void startSendsCommandThreeAndTheButtonTurnsTheControlCenterOffAndOn() {
        MainActivity activity = start();
        // Opening the screen while turned on sends command 3 to ControlService.
        assertEquals(3, nextCommand());

        // The first press stores turn.on false, stops the service and relabels the button Start.
        // The second press stores true and sends command 3 again.
        activity.findViewById(R.id.btnEnableAll).performClick();
        assertFalse(prefs().getBoolean(KEY + "turn.on", true));
        assertEquals(ControlService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("Start", ((TextView) activity.findViewById(R.id.btnEnableAll)).getText().toString());

        activity.findViewById(R.id.btnEnableAll).performClick();
        assertTrue(prefs().getBoolean(KEY + "turn.on", false));
        assertEquals(3, nextCommand());
    }

    @Test
    public void noCommandAtStartWhileTurnedOffOrOverlaysRefused() {
        // With turn.on stored false, the screen shows Start, keeps the on/off view visible and
        // stops the service when it opens.
        prefs().edit().putBoolean(KEY + "turn.on", false).commit();
        MainActivity off = start();
        assertEquals("Start", ((TextView) off.findViewById(R.id.btnEnableAll)).getText().toString());
        assertEquals(android.view.View.VISIBLE, off.onOffAllView.getVisibility());
        assertEquals(ControlService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Turned on again but with overlays refused: nextCommand gives -1, so no command reaches
        // the service.
        ShadowSettings.setCanDrawOverlays(false);
        prefs().edit().putBoolean(KEY + "turn.on", true).commit();
        start();
        assertEquals(-1, nextCommand());
    }

    @Test
    public void switchRowsStoreTheirKeys() {
        MainActivity activity = start();
        // Charging is on by default, so opening the screen sends ChargingService command 1.
        assertEquals(1, lastService(ChargingService.class)
                .getIntExtra("com.ulsan.koreatech.tools.magiccontroller.chargeservice.commands", -1));
        // Tapping the row clears charge.enable and sends exactly one start, with command 0.
        // Toggling the switch back stores true and sends command 1 again.
        activity.findViewById(R.id.rlCharging).performClick();
        assertFalse(prefs().getBoolean(KEY + "charge.enable", true));
        assertEquals(0, nextService(ChargingService.class)
                .getIntExtra("com.ulsan.koreatech.tools.magiccontroller.chargeservice.commands", -1));
        assertNull(nextService(ChargingService.class));
        activity.chargeSwitch.toggle(false);
        assertTrue(prefs().getBoolean(KEY + "charge.enable", false));
        assertEquals(1, lastService(ChargingService.class)
                .getIntExtra("com.ulsan.koreatech.tools.magiccontroller.chargeservice.commands", -1));

        // The other rows store their own keys the same way; no service side effect is checked for
        // them.
        activity.findViewById(R.id.rlCallAssistant).performClick();
        assertFalse(prefs().getBoolean(KEY + "assistant.turn.on", true));
        activity.findViewById(R.id.layout_vibration).performClick();
        assertFalse(prefs().getBoolean(KEY + "vibration.enable", true));
        activity.vibrationSwitch.toggle(false);
        assertTrue(prefs().getBoolean(KEY + "vibration.enable", false));
        activity.findViewById(R.id.layout_hide_full_screen).performClick();
        assertFalse(prefs().getBoolean(KEY + "hide.full.enable", true));
        activity.hideFullScreenSwitch.toggle(false);
        assertTrue(prefs().getBoolean(KEY + "hide.full.enable", false));
    }

    @Test
    public void withoutAVibratorTheVibrationRowOnlyToasts() {
        // With no vibrator, the vibration switch is disabled and unchecked. Tapping its row only
        // shows the no_vibrator toast, and the key is never written.
        shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).setHasVibrator(false);
        MainActivity activity = start();
        assertFalse(activity.vibrationSwitch.isEnabled());
        assertFalse(activity.vibrationSwitch.isChecked());
        activity.findViewById(R.id.layout_vibration).performClick();
        assertEquals(app.getString(R.string.no_vibrator), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains(KEY + "vibration.enable"));
        // The next switch still stores its key, so the missing vibrator affects only its own row.
        activity.hideFullScreenSwitch.toggle(false);
        assertFalse(prefs().getBoolean(KEY + "hide.full.enable", true));
    }

    @Test
    public void backgroundDialogStoresTheChoiceAndThePickedImage() {
        MainActivity activity = start();
        activity.findViewById(R.id.layout_background).performClick();
        // Item 2 is stored directly as control.bg.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2);
        assertEquals(2, prefs().getInt(KEY + "control.bg", -1));

        activity.findViewById(R.id.layout_background).performClick();
        // Item 3 opens a chooser for a result. control.bg becomes 3 only once the result arrives,
        // and the returned URI is stored with it as control.bg.link.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(3);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(activity).receiveResult(chooser, AppCompatActivity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/1")));
        assertEquals(3, prefs().getInt(KEY + "control.bg", -1));
        assertEquals("content://media/external/images/1", prefs().getString(KEY + "control.bg.link", null));
    }

    @Test
    public void rowsOpenTheirScreensAfterTheInterstitial() throws Exception {
        MainActivity activity = start();
        // Each row first goes through the interstitial step, which posts from another thread.
        // settle therefore runs before the test looks for the started screen.
        activity.findViewById(R.id.layout_music_control).performClick();
        settle();
        assertNotNull(nextActivity(MusicAppChoosenActivity.class));
        activity.findViewById(R.id.layout_customize_control).performClick();
        settle();
        assertNotNull(nextActivity(CustomizedControlActivity.class));
        activity.findViewById(R.id.layout_screen_record).performClick();
        settle();
        assertNotNull(nextActivity(Recording_Setting.class));
    }

    @Test
    public void handlerAppearanceOpensOnlyOnceThePermissionsAreGranted() throws Exception {
        MainActivity activity = start();
        // Without the seven permissions granted below, the tap opens nothing and a permission
        // request is made instead.
        activity.findViewById(R.id.rlHandlerAppearance).performClick();
        settle();
        assertNull(nextActivity(HandlerSettingActivity.class));
        assertNotNull(shadowOf(activity).getLastRequestedPermission());

        // After they are granted in the shadow application, the same tap opens
        // HandlerSettingActivity.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.rlHandlerAppearance).performClick();
        settle();
        assertNotNull(nextActivity(HandlerSettingActivity.class));
    }

    @Test
    public void drawerItems() {
        MainActivity activity = start();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The More item opens PlayStoreActivity.
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_item_more));
        assertNotNull(nextActivity(PlayStoreActivity.class));

        // Pops one more queued start, so the rate item's intent is the next one read.
        shadowOf(app).getNextStartedActivity();
        // Rate targets the market scheme first. Once a browser activity resolving http is
        // registered and checkActivities makes unresolvable starts throw, the same item falls back
        // to the web details URL.
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_item_rate));
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(app).checkActivities(true);
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_item_rate));
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
        // Switched off again, so later starts in this test are recorded without needing a
        // resolving activity.
        shadowOf(app).checkActivities(false);

        // Share sends ACTION_SEND text that ends with this package's details path.
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_item_share));
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));

        MenuItem privacy = nav.getMenu().findItem(R.id.nav_item_privacy);
        // Privacy opens the URL held in the privacy_policy_link string.
        activity.onNavigationItemSelected(privacy);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(app.getString(R.string.privacy_policy_link), page.getDataString());
    }

    @Test
    public void backClosesTheDrawerFirstThenReachesTheExitScreen() throws Exception {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so back can be pressed straight away.
        drawer.openDrawer(Gravity.LEFT, false);
        final int[] state = {DrawerLayout.STATE_IDLE};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                state[0] = newState;
            }
        });
        // Back with the drawer open starts closing it (state SETTLING). ExitActivity does not
        // open, even after settle.
        activity.onBackPressed();
        assertEquals(DrawerLayout.STATE_SETTLING, state[0]);
        settle();
        assertNull(nextActivity(ExitActivity.class));
        drawer.closeDrawer(Gravity.LEFT, false);

        // With the drawer closed, back reaches ExitActivity once the background step has run.
        activity.onBackPressed();
        settle();
        assertNotNull(nextActivity(ExitActivity.class));
    }

    @Test
    public void firstOpenShowsTheNoticeOnceAndAsksForUsageAccess() {
        // Usage access in the default mode counts as not granted. The first start shows the
        // notice_fisrt_time dialog and opens the usage access settings screen.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        start();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(app.getString(R.string.notice_fisrt_time), shadowOf((AlertDialog) notice).getTitle().toString());
        assertNotNull(nextAction(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        // On the second start no alert dialog appears, so the notice is shown only once.
        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void autostartHintShowsWhereTheMakersScreenOpensUntilDeclined() {
        // The manufacturer is set and that maker's autostart activity is registered to resolve
        // ACTION_MAIN. On start the hint dialog appears, and its positive button opens that
        // component.
        ShadowBuild.setManufacturer("Xiaomi");
        ComponentName autostart = new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(autostart);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(autostart, new IntentFilter(Intent.ACTION_MAIN));
        start();
        AlertDialog hint = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("Xiaomi settings", shadowOf(hint).getTitle().toString());
        hint.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(autostart, shadowOf(app).getNextStartedActivity().getComponent());
        ((android.widget.CheckBox) hint.findViewById(R.id.md_promptCheckbox)).setChecked(true);
        // Ticking the checkbox writes DONT_SHOW_AGAINAUTOSTART to the KillerManager file. After
        // that, no dialog on the next start carries the checkbox.
        assertTrue(app.getSharedPreferences("KillerManager", 0).getBoolean("DONT_SHOW_AGAINAUTOSTART", false));

        ShadowDialog.reset();
        start();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.findViewById(R.id.md_promptCheckbox) != null);
        }
    }

    @Test
    public void xiaomiShowsTheVideoDialogOnce() {
        // With this brand set, the first start shows the video dialog playing the bundled themeto
        // clip. A second start leaves videoDialog null.
        ShadowBuild.setBrand("Xiaomi");
        MainActivity activity = start();
        assertTrue(activity.videoDialog.isShowing());
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.themeto,
                shadowOf(activity.videoView).getVideoURIString());
        MainActivity again = start();
        assertNull(again.videoDialog);
    }

    @Test
    public void offlineStartShowsTheInternetDialogUntilTheConnectionIsBack() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the start shows NetworkHelper's static internet dialog. While
        // offline, tapping its image only toasts and keeps the dialog open.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = start();
        Dialog dialog = NetworkHelper.internetDialog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.img_views).performClick();
        assertEquals("Please Connect Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Once a connected wifi network is active and CONNECTIVITY_ACTION is broadcast, the dialog
        // is dismissed after the looper runs.
        shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
