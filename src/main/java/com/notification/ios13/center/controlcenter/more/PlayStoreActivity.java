/*
 * Shows the more-apps screen. onCreate first draws whatever PromoHolder.ads already holds, then
 * posts a PromoRequest to the data_server address through NetworkHelper's request queue, with
 * listeners that receive this activity. refreshAds is static and takes any Activity, casting it to
 * this screen, and it rebuilds the pager and the list from PromoHolder.ads each time it is called.
 */
package com.notification.ios13.center.controlcenter.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.notification.ios13.center.controlcenter.R;

import java.lang.reflect.Field;

import app.ads.NetworkHelper;
import app.ads.PromoHolder;
import app.store.AdjustableScroller;
import app.store.DownloadAdapter;
import app.store.PromoErrorListener;
import app.store.PromoPageFourFragment;
import app.store.PromoPageOneFragment;
import app.store.PromoPageTwoFragment;
import app.store.PromoRequest;
import app.store.PromoResponseListener;

/**
 * More apps: asks the data server for the list, then shows it in a pager of promo pages and in a
 * list. Tapping an entry or an install button opens its link.
 */
public class PlayStoreActivity extends AppCompatActivity {

    /** Shows PromoHolder.ads in the pager and the list. */
    public static void refreshAds(Activity activity) {
        // The cast throws ClassCastException for any other activity, so callers must pass this
        // screen.
        final PlayStoreActivity screen = (PlayStoreActivity) activity;
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Each call sets a fresh adapter. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
        // page on screen is resumed.
        pager.setAdapter(new FragmentPagerAdapter(screen.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Positions 0 and 1 give pages one and two. Every later position, here only 2,
                // gives page four.
                return position == 0 ? new PromoPageOneFragment()
                        : position == 1 ? new PromoPageTwoFragment() : new PromoPageFourFragment();
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        try {
            // The pager's scroller is a private field, reached by reflection to put in an
            // AdjustableScroller with speedMultiplier 2. If the field is missing or cannot be set,
            // the catch below keeps the default scroller.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            AdjustableScroller scroller = new AdjustableScroller(screen, new DecelerateInterpolator());
            scroller.speedMultiplier = 2;
            scrollerField.set(pager, scroller);
        } catch (ReflectiveOperationException e) {
            // the pager keeps its own scroll speed
        }
        RecyclerView list = screen.findViewById(R.id.rcvDownload);
        // A horizontal list fed the same PromoHolder.ads as the pager, so both show the same
        // entries.
        list.setLayoutManager(new LinearLayoutManager(screen, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new DownloadAdapter(screen, PromoHolder.ads));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_store);
        refreshAds(this);
        NetworkHelper.requestQueue(this).add(new PromoRequest(this, Request.Method.POST,
                getString(R.string.data_server), new PromoResponseListener(this, this), new PromoErrorListener(this)));
    }
}
