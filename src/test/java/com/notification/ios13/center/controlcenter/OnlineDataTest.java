/*
 * Runs the promotion flows against the local server started from stubs/promo-server on port 8765.
 * It covers the house ads loaded when the main screen starts, the more-apps screen with its pager
 * and list, and the house ad on the exit screen. Results arrive in PromoHolder's static lists,
 * which outlive a single test, so setUp clears them and each test polls until the list it needs
 * has entries. One server process serves every test in the class and is destroyed after them.
 */
package com.notification.ios13.center.controlcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.notification.ios13.center.controlcenter.more.PlayStoreActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import app.ads.PromoHolder;

/** Runs against the data server stand-in in stubs/promo-server, on this machine. */
@RunWith(RobolectricTestRunner.class)
public class OnlineDataTest {
    static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // stderr is merged into stdout, so the single read below waits for whatever the server
        // prints first.
        server = new ProcessBuilder("python3", new File("stubs/promo-server/server.py").getAbsolutePath(), "8765")
                .redirectErrorStream(true).start();
        // Blocks until the server has written one line, so no test starts before the process has
        // produced output.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both static lists are emptied, so a test cannot pass on data a previous test loaded.
        PromoHolder.appAds.clear();
        PromoHolder.ads.clear();
    }

    /** Lets the network threads answer and the main thread take the answer. */
    static void waitFor(java.util.List<?> filled) throws InterruptedException {
        // Polls at most 300 times at 10 ms, about three seconds, and stops early once the list has
        // an entry. The last idle delivers anything posted after the final check. A list still
        // empty after the timeout is left for the asserts to report.
        for (int i = 0; i < 300 && filled.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlineStartFillsTheHouseAdsWithoutThisApp() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(PromoHolder.appAds);
        // Four entries are expected; the first is Quick Notes, with its image served from the
        // local server, and the promo link is set too.
        assertEquals(4, PromoHolder.appAds.size());
        assertEquals("Quick Notes", PromoHolder.appAds.get(0).title);
        assertEquals("http://127.0.0.1:8765/images/green.png", PromoHolder.appAds.get(0).imageUrl);
        assertEquals("https://example.org/more-apps", PromoHolder.promoLink);
    }

    @Test
    public void moreAppsShowsTheServersListPagedAndListed() throws Exception {
        PlayStoreActivity screen = Robolectric.buildActivity(PlayStoreActivity.class).setup().get();
        waitFor(PromoHolder.ads);
        assertEquals(4, PromoHolder.ads.size());
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // The pager reports three pages while the list of ads holds four.
        assertEquals(3, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        assertEquals("Quick Notes", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Write a note in a second.", ((TextView) page.findViewById(R.id.txt_description)).getText().toString());

        RecyclerView list = screen.findViewById(R.id.rcvDownload);
        assertEquals(4, list.getAdapter().getItemCount());
        // Rows are bound only after measure and layout, and 2000 by 300 is large enough for
        // position 1 to get a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 300);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Weather Now", ((TextView) row.findViewById(R.id.txt_app_name)).getText().toString());
        // Tapping a row opens that app's link, and the install button on the first page opens the
        // first ad's link.
        row.performClick();
        assertEquals("https://example.org/apps/weather", shadowOf(app).getNextStartedActivity().getDataString());

        page.findViewById(R.id.txt_install).performClick();
        assertEquals("https://example.org/apps/notes", shadowOf(app).getNextStartedActivity().getDataString());
        // Moving to page 2 makes the pager create that page, so Bright Light appears among its
        // attached children.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            titles.add(((TextView) pager.getChildAt(i).findViewById(R.id.txt_title)).getText().toString());
        }
        assertTrue(titles.contains("Bright Light"));

        // A fresh screen swaps its adapter when data arrives. The loop waits up to three seconds
        // for the adapter object to change, then expects four rows.
        RecyclerView again = Robolectric.buildActivity(PlayStoreActivity.class).setup().get().findViewById(R.id.rcvDownload);
        RecyclerView.Adapter<?> before = again.getAdapter();
        for (int i = 0; i < 300 && again.getAdapter() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, again.getAdapter().getItemCount());
    }

    @Test
    public void exitScreenShowsAHouseAdAndLeavesOrReturns() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(PromoHolder.appAds);
        // Back reaches ExitActivity through a background step. Each of up to 50 rounds drains
        // every queued start and keeps the exit intent once it appears.
        main.onBackPressed();
        Intent exit = null;
        for (int i = 0; i < 50 && exit == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            Intent started;
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && started.getComponent().getClassName().equals(ExitActivity.class.getName())) {
                    exit = started;
                }
            }
        }
        // The exit screen is built with the captured intent, as the app would start it.
        ExitActivity screen = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout houseAd = screen.findViewById(R.id.smallAdLayout);
        assertEquals(1, houseAd.getChildCount());
        String title = ((TextView) houseAd.findViewById(R.id.app_title)).getText().toString();
        int position = -1;
        // The ad shown is one of appAds. Its index is found by title, so its install link can be
        // compared.
        for (int i = 0; i < PromoHolder.appAds.size(); i++) {
            if (PromoHolder.appAds.get(i).title.equals(title)) {
                position = i;
            }
        }
        houseAd.findViewById(R.id.install_now).performClick();
        assertEquals(PromoHolder.appAds.get(position).link, shadowOf(app).getNextStartedActivity().getDataString());
        // The native ad container stays empty here; only the house ad is shown.
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.nativeAdLayout)).getChildCount());

        // Rate opens the market page. No finishes only the exit screen and leaves the main screen
        // running.
        screen.findViewById(R.id.btnRate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.btnNo).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(main.isFinishing());

        // Built without the captured intent, the screen still finishes when Yes is pressed.
        ExitActivity again = Robolectric.buildActivity(ExitActivity.class).setup().get();
        again.findViewById(R.id.btnYes).performClick();
        assertTrue(again.isFinishing());
    }
}
