/*
 * Robolectric tests for two app-choice screens: the customize-controls screen, where shortcuts
 * move between a default list and an all-apps list, and the music app chooser. Each test adds fake
 * apps with intent filters to the shadow package manager, builds the activity, waits with load()
 * for app loading to finish, then clicks rows and checks the lists and what the screens saved in
 * shared preferences.
 */
package com.notification.ios13.center.controlcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.notification.ios13.center.controlcenter.controlsettings.CustomizedControlActivity;
import com.notification.ios13.center.controlcenter.controlsettings.MusicAppChoosenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.control.applist.AppEntry;
import app.control.applist.AppReorderCallback;
import app.control.listener.ControlListTypeToken;

@RunWith(RobolectricTestRunner.class)
public class AppChoiceScreensTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Registers an activity named package + ".Main" and gives it the filter, so queries for that
     * intent find the package.
     */
    void install(String packageName, IntentFilter filter) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * Sleeps and drains the main looper 30 times, about 300 ms in all, so results handed back from
     * other threads reach the screen before the asserts.
     */
    static void load() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the add/remove icon of a row. */
    static void tapIcon(RecyclerView list, int position) {
        row(list, position).itemView.findViewById(R.id.imAddRemove).performClick();
    }

    /** The row at a position, once the list is laid out. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Lays the list out at 480x4000 first. Without a layout, findViewHolderForAdapterPosition
        // has no holders and returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    List<AppEntry> saved() {
        // Reads the JSON list the screen saves and parses it with ControlListTypeToken's type. It
        // returns null when nothing is saved yet.
        String json = app.getSharedPreferences("com.notification.ios13.applist.pref", 0).getString("com.notification.ios13.applist.db", null);
        return new Gson().fromJson(json, new ControlListTypeToken(null).getType());
    }

    @Test
    public void customizeControlsMovesSavesAndReordersShortcuts() throws Exception {
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        for (String name : new String[]{"org.example.a", "org.example.b", "org.example.c", "org.example.d", "org.example.e"}) {
            install(name, launcher);
        }
        ActivityController<CustomizedControlActivity> controller = Robolectric.buildActivity(CustomizedControlActivity.class).setup();
        CustomizedControlActivity screen = controller.get();
        // A dialog is showing on the first start; the second start near the end checks that it
        // does not show again.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        load();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.loading_container).getVisibility());
        // The screen starts with four default shortcuts, the first two being the built-in
        // screenshot and record entries.
        assertEquals(4, screen.defaultApps.size());
        assertEquals(app.getString(R.string.default_screenshot), screen.allApps.get(0).label);
        assertEquals(R.drawable.ic_screenshot, screen.allApps.get(0).iconRes);
        assertEquals("default_record", screen.allApps.get(1).packageName);
        assertEquals(app.getString(R.string.default_record), screen.allApps.get(1).label);
        RecyclerView defaults = screen.findViewById(R.id.rcvDefaultApps);
        RecyclerView all = screen.findViewById(R.id.rcvAllApps);

        // Removing one of four defaults is refused with the min_default_app toast, so four is the
        // minimum.
        tapIcon(defaults, 0);
        assertEquals(app.getString(R.string.min_default_app), ShadowToast.getTextOfLatestToast());
        assertEquals(4, screen.defaultApps.size());

        // The five installed apps are the last five rows. Tapping the same row four times adds
        // four different apps, starting with org.example.a, so each added app leaves the all-apps
        // list and the next moves up.
        int firstApp = all.getAdapter().getItemCount() - 5;
        for (int added = 0; added < 4; added++) {
            tapIcon(all, firstApp);
        }
        assertEquals(8, saved().size());
        assertEquals("org.example.a", saved().get(4).packageName);
        tapIcon(all, firstApp);
        // Eight saved entries is the maximum; a fifth add gives the max_default_app toast.
        assertEquals(app.getString(R.string.max_default_app), ShadowToast.getTextOfLatestToast());

        // Removing the last default, org.example.d, puts it back at the top of the all-apps list.
        tapIcon(defaults, 7);
        assertEquals(7, saved().size());
        assertEquals("org.example.d", screen.allApps.get(0).packageName);

        // Drives the drag callback directly: onMove from row 0 to row 2, then clearView as the
        // drop, after which the saved order has the first shortcut at index 2.
        ItemTouchHelper.Callback reorder = new AppReorderCallback((app.control.applist.DefaultAppsAdapter) defaults.getAdapter());
        String first = screen.defaultApps.get(0).packageName;
        RecyclerView.ViewHolder dragged = row(defaults, 0);
        reorder.onMove(defaults, dragged, row(defaults, 2));
        reorder.clearView(defaults, dragged);
        assertEquals(first, saved().get(2).packageName);
        dragged.itemView.findViewById(R.id.imAddRemove).performClick();
        assertEquals(first, screen.allApps.get(0).packageName);
        assertEquals(6, saved().size());

        ShadowAlertDialog.reset();
        Robolectric.buildActivity(CustomizedControlActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The okkbtn button closes the screen once the looper has run.
        screen.findViewById(R.id.okkbtn).performClick();
        load();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void musicChooserListsAudioAppsAndStoresTheChoice() throws Exception {
        IntentFilter audio = new IntentFilter(Intent.ACTION_VIEW);
        audio.addCategory(Intent.CATEGORY_DEFAULT);
        audio.addDataScheme("file");
        audio.addDataType("audio/*");
        install("org.example.player", audio);
        install("org.example.radio", audio);
        MusicAppChoosenActivity screen = Robolectric.buildActivity(MusicAppChoosenActivity.class).setup().get();
        load();
        RecyclerView list = screen.findViewById(R.id.rcvAllApps);
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 1).itemView.performClick();
        // The choice goes to the same "defaultvalues" file LockRestarterBroadcastReceiver reads
        // its switch from.
        assertEquals("org.example.radio", app.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", 0)
                .getString("com.notification.ios13.center.controlcenter.control.music.app.pkg", null));
        // Only the chosen row shows its check mark.
        assertEquals(View.VISIBLE, row(list, 1).itemView.findViewById(R.id.cbChosen).getVisibility());
        assertEquals(View.GONE, row(list, 0).itemView.findViewById(R.id.cbChosen).getVisibility());
        // The ad container stays empty here.
        assertEquals(0, ((android.view.ViewGroup) screen.findViewById(R.id.ad_unifiedexit)).getChildCount());

        screen.findViewById(R.id.action_bar_iv_back).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(list.getAdapter() == null);
    }
}
