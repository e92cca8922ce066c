/*
 * Lets the user choose which installed apps form the default set, using two RecyclerViews: one for
 * the default apps and one for all other apps. Tapping an entry moves it from one list to the
 * other, and after each move the default list is saved as JSON in shared preferences. The app list
 * is loaded on a background thread by LoadAppListRunnable while a loading view is shown. The click
 * handlers expect defaultAppsAdapter and allAppsAdapter to be set before any tap arrives. On the
 * first visit only, a colored notice dialog is shown.
 */
package com.notification.ios13.center.controlcenter.controlsettings;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import app.control.applist.AllAppsAdapter;
import app.control.applist.AppEntry;
import app.control.applist.DismissDialogListener;
import app.control.applist.LoadAppListRunnable;
import app.control.applist.DefaultAppsAdapter;
import app.controlcenter.handler.ControlCenterApp;

import com.notification.ios13.center.controlcenter.ArchLifecycleApp;
import com.notification.ios13.center.controlcenter.R;
import com.ru.admaster.Google_Intertitial;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CustomizedControlActivity extends AppCompatActivity implements AllAppsAdapter.ItemActionListener,
    DefaultAppsAdapter.DefaultAppActionListener {
  public RecyclerView allAppsRecycler, defaultAppsRecycler;
  public AllAppsAdapter allAppsAdapter;
  public DefaultAppsAdapter defaultAppsAdapter;
  public View loadingContainer;
  public RecyclerView.LayoutManager allAppsLayoutManager, defaultLayoutManager;
  /**
   * Each click moves an entry between these lists rather than copying it. defaultApps is the list
   * that saveDefaultApps persists.
   */
  public List<AppEntry> allApps = new ArrayList<>(), defaultApps = new ArrayList<>();
  public RelativeLayout adContainer;
  public Handler handler;
  public ArchLifecycleApp app;

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onPause() {
    super.onPause();
    ControlCenterApp.warmUp();
  }

  @Override public void onResume() {
    super.onResume();
    app = (ArchLifecycleApp) getApplication();
    // onCreate always runs before the first onResume, so adContainer is already looked up here and
    // the ad view is attached again on every resume.
    app.attachAdView(adContainer);
    ControlCenterApp.reset();
  }

  @Override public void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    setContentView(R.layout.activity_customized_control);


    //banner ad
    adContainer = findViewById(R.id.ads);

    findViewById(R.id.action_bar_iv_back).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });

    findViewById(R.id.okkbtn).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {


        Google_Intertitial.showAd(CustomizedControlActivity.this);

        // poll until the interstitial is closed or was never shown, then leave
        final Timer timer = new Timer();
        // The task runs on the Timer's own thread, not the UI thread, so finish() has to be posted
        // through runOnUiThread.
        TimerTask timerTask = new TimerTask() {
          @Override public void run() {
            if (Google_Intertitial.adShown) {
              if (Google_Intertitial.adClosed) {
                Log.d("Nora Whitfield", Google_Intertitial.adClosed + "");
                // Both static flags are cleared before leaving so that the next screen's polling
                // does not see this ad as already shown and closed.
                Google_Intertitial.adClosed = false;
                Google_Intertitial.adShown = false;

                //Be sure to stop counting
                timer.cancel();
                runOnUiThread(new Runnable() {
                  public void run() {
                    finish();
                  }
                });
              } else {

                Log.d("Nora Whitfield", Google_Intertitial.adClosed + "");
              }
            } else {
              Google_Intertitial.adClosed = false;
              Google_Intertitial.adShown = false;

              timer.cancel();
              runOnUiThread(new Runnable() {
                public void run() {
                  finish();
                }
              });
            }
          }
        };
        // The task starts with no delay and repeats every 3 ms until one of the branches cancels
        // the timer. With no ad shown, the activity finishes on the very first run.
        timer.scheduleAtFixedRate(timerTask, 0, 3);
      }
    });

    defaultAppsRecycler = findViewById(R.id.rcvDefaultApps);
    allAppsRecycler = findViewById(R.id.rcvAllApps);

    ViewCompat.setNestedScrollingEnabled(defaultAppsRecycler, false);
    ViewCompat.setNestedScrollingEnabled(allAppsRecycler, false);

    loadingContainer = findViewById(R.id.loading_container);
    // The loading view is made visible before the thread starts. The Handler is created here on
    // the main thread, so anything posted to it runs on the UI thread.
    loadingContainer.setVisibility(View.VISIBLE);
    handler = new Handler();
    Thread thread = new Thread(new LoadAppListRunnable(this));
    thread.start();
    SharedPreferences prefs =
        getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", MODE_PRIVATE);
    // A missing key reads as true, so the dialog appears on the first ever visit. The flag is
    // written as false right after the dialog is shown, so it appears only once.
    if (prefs.getBoolean("com.notification.ios13.center.controlcenter.fisrt.time.custom.control", true)) {
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorBlueTick));
      Spannable spannable = new SpannableStringBuilder(getText(R.string.notice_fisrt_time));
      // The single color span covers the whole text, from 0 to its length. The same span object is
      // also applied to the message.
      spannable.setSpan(colorSpan, 0, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

      Spannable spannableMsg = new SpannableStringBuilder(getText(R.string.notice_fisrt_time_text));
      spannableMsg.setSpan(colorSpan, 0, spannableMsg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      new AlertDialog.Builder(this).setTitle(spannable)
          .setMessage(spannableMsg)
          .setPositiveButton(android.R.string.yes, new DismissDialogListener(this))
          .show();
      prefs.edit().putBoolean("com.notification.ios13.center.controlcenter.fisrt.time.custom.control", false).apply();
    }
  }

  @Override public void onItemClick(int position) {
    try {
      // The default list cannot go below four entries. With 5 defaults, one tap moves an entry out
      // and leaves 4, and the next tap only shows the toast.
      if (defaultApps.size() == 4) {
        Toast.makeText(CustomizedControlActivity.this,
            getResources().getString(R.string.min_default_app), Toast.LENGTH_SHORT)
            .show();
      } else {
        // The element at position is read before it is removed, because remove shifts the later
        // indices. The entry goes to the front of allApps. A bad index or a null adapter throws,
        // and the exception is caught and logged below.
        allApps.add(0, defaultApps.get(position));
        defaultApps.remove(position);
        defaultAppsAdapter.notifyDataSetChanged();
        allAppsAdapter.notifyDataSetChanged();
        saveDefaultApps(defaultApps);
      }
    } catch (Exception e) {

      Log.e("aaaa", "ytyty" + e.getMessage());
    }
  }

  public final void saveDefaultApps(List<AppEntry> defaultApps) {
    // Gson turns the whole list into a JSON array string. An empty list is saved as "[]".
    Gson gson = new Gson();
    String savedApps = gson.toJson(defaultApps);
    // The old value is removed and committed first, and then the new string is written in a second
    // synchronous commit to the same file and key.
    getSharedPreferences("com.notification.ios13.applist.pref", MODE_PRIVATE).edit()
        .remove("com.notification.ios13.applist.db")
        .commit();
    getSharedPreferences("com.notification.ios13.applist.pref", MODE_PRIVATE).edit()
        .putString("com.notification.ios13.applist.db", savedApps)
        .commit();
  }

  @Override public void onAllAppsItemClick(int position) {
    // The default list is capped at eight entries. At exactly 8, the tap is refused with a toast.
    if (defaultApps.size() == 8) {
      Toast.makeText(CustomizedControlActivity.this,
          getResources().getString(R.string.max_default_app), Toast.LENGTH_SHORT)
          .show();
    } else {
      try {
        // The tapped entry is appended to the end of defaultApps, so the order in the saved JSON
        // follows the order in which apps were added.
        defaultApps.add(allApps.get(position));
        allApps.remove(position);
        defaultAppsAdapter.notifyDataSetChanged();
        allAppsAdapter.notifyDataSetChanged();

        saveDefaultApps(defaultApps);
      } catch (Exception e) {

        Log.e("aaaa", "kknhkk" + e.getMessage());
      }
    }
  }
}
