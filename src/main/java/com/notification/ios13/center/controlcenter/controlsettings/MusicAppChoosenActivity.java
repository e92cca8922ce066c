/*
 * Shows a list of music apps for the user to pick from. The list is loaded on a background thread
 * by LoadMusicAppsTask while a loading view is visible. In onCreate, a native ad request is built
 * with one listener for a loaded ad and one for a failed load. bindNativeAd fills a
 * UnifiedNativeAdView's child views from a loaded ad. The done button shows an interstitial and
 * then polls shared static flags until it can finish.
 */
package com.notification.ios13.center.controlcenter.controlsettings;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import b.a.a.d_2;
import b.f.b.a.a.o;
import b.f.b.a.a.r.b_2;
import b.f.b.a.a.r.j;
import b.f.b.a.e.a.cc2;
import b.f.b.a.e.a.jc2;
import b.f.b.a.e.a.nc2;
import b.f.b.a.e.a.ob2;
import b.f.b.a.e.a.p3;
import b.f.b.a.e.a.t9;
import b.f.b.a.e.a.uc2;
import b.f.b.a.e.a.w3;
import app.control.applist.AppEntry;
import app.control.applist.AdClosedListener;
import app.control.applist.AdFailedListener;
import app.control.applist.LoadMusicAppsTask;
import app.control.applist.MusicAppAdapter;
import app.control.applist.NativeAdLoadedListener;
import app.ads.PromoHolder;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import app.controlcenter.handler.ControlCenterApp;
import com.notification.ios13.center.controlcenter.R;
import com.ru.admaster.Google_Intertitial;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MusicAppChoosenActivity extends AppCompatActivity implements
    MusicAppAdapter.SelectionListener {
  public RecyclerView allAppsRecycler;
  public MusicAppAdapter musicAdapter;
  public View loadingContainer;
  public RecyclerView.LayoutManager layoutManager;
  public List<AppEntry> chosenApps = new ArrayList<>();
  public FrameLayout adContainer;
  public Handler handler;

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
    ControlCenterApp.reset();
  }

  /**
   * Static, so listener classes can call it with the activity passed in. It first picks either the
   * media view or a single image, then registers each child view with the ad view, fills in the
   * text, and attaches the ad last.
   */
  public static void bindNativeAd(final MusicAppChoosenActivity musicAppChoosenActivity,
      final j nativeAd, final UnifiedNativeAdView unifiedNativeAdView) {
    o mediaContent = nativeAd.f();
    mediaContent.a(new AdClosedListener(musicAppChoosenActivity));
    MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
    ImageView mainImageView = unifiedNativeAdView.findViewById(R.id.ad_image);
    // When this check is true, the media view is registered and the image view is hidden.
    // Otherwise, the image view is registered, the media view is hidden, and the first image in
    // the list is shown.
    if (mediaContent.a()) {
      unifiedNativeAdView.setMediaView(mediaView);
      mainImageView.setVisibility(View.GONE);
    } else {
      unifiedNativeAdView.setImageView(mainImageView);
      mediaView.setVisibility(View.GONE);

      List<b_2.a_2> images = ((p3) nativeAd).b_4;

      // An empty or null image list throws here. The exception is swallowed, so binding carries on
      // with a blank image view.
      try {
        mainImageView.setImageDrawable(images.get(0).a());
      } catch (Exception e) {
        // without a usable image the view is left empty
      }
    }

    // Each child view is registered before its text is set, because the getters used below return
    // exactly these registered views.
    unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
    unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
    unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
    unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
    unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
    unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));

    ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.c());
    ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.a());
    ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.b());

    // With no icon, the icon view is GONE and its space collapses. Price and store below use
    // INVISIBLE instead, which keeps their layout space when empty.
    if (((p3) nativeAd).c == null) {
      unifiedNativeAdView.getIconView().setVisibility(View.GONE);
    } else {
      ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(
          ((p3) nativeAd).c.b_4);
      unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
    }

    if (nativeAd.d() == null) {
      unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
    } else {
      unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
      ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.d());
    }

    if (nativeAd.e() == null) {
      unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
    } else {
      unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
      ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.e());
    }

    // Assign native ad object to the native view.
    unifiedNativeAdView.setNativeAd(nativeAd);
  }

  @Override public void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    setContentView(R.layout.activity_music_app_choosen);
    adContainer = findViewById(R.id.ad_unifiedexit);
    String unitId = PromoHolder.nativeAdUnitId;

    // The steps must run in this order: check the context, create the builder, add the loaded and
    // failed listeners, build the loader, then send the request.
    d_2.a(this, "context cannot be null");
    cc2 clientFactory = nc2.j.b_4;
    t9 adapterCreator = new t9();
    b.f.b.a.a.c_2 adLoader = null;

    uc2 builder = (uc2) new jc2(clientFactory, this, unitId, adapterCreator).a(this, false);

    // Each RemoteException during setup is logged and then ignored, so a failed listener
    // registration does not stop the rest of the setup.
    try {
      builder.a(
          new w3(new NativeAdLoadedListener(this)));
    } catch (RemoteException e) {
      d_2.d("Failed to add google native ad listener", e);
    }
    try {
      builder.b(
          new ob2(new AdFailedListener(this)));
    } catch (RemoteException e) {
      d_2.d("Failed to set AdListener.", e);
    }

    try {
      adLoader = new b.f.b.a.a.c_2(this, builder.q1());
    } catch (RemoteException e) {
      d_2.c("Failed to build AdLoader.", e);
    }

    // The request is sent right away. Its result arrives through the NativeAdLoadedListener or the
    // AdFailedListener registered above.
    adLoader.a(
        new b.f.b.a.a.d_2.a_2().a());

    findViewById(R.id.action_bar_iv_back).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });

    findViewById(R.id.okkbtn).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        Google_Intertitial.showAd(MusicAppChoosenActivity.this);

        // poll until the interstitial is closed or was never shown, then leave
        final Timer timer = new Timer();
        // Runs on the Timer thread. It finishes only once the interstitial has been shown and
        // closed, or immediately if it was never shown. Either way, both static flags are reset
        // first.
        TimerTask timerTask = new TimerTask() {
          @Override public void run() {
            if (Google_Intertitial.adShown) {
              if (Google_Intertitial.adClosed) {

                Log.d("Nora Whitfield", Google_Intertitial.adClosed + "");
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
        // There is no initial delay, and the task repeats every 3 ms until cancel() is called in
        // one of the finishing branches.
        timer.scheduleAtFixedRate(timerTask, 0, 3);
      }
    });

    allAppsRecycler = findViewById(R.id.rcvAllApps);

    loadingContainer = findViewById(R.id.loading_container);
    // The loading view is shown before the loader thread starts. The Handler is bound to the main
    // thread's looper because it is created here.
    loadingContainer.setVisibility(View.VISIBLE);
    handler = new Handler();
    Thread thread = new Thread(new LoadMusicAppsTask(this));
    thread.start();
  }

  /**
   * Does nothing until both the adapter and the RecyclerView exist. Setting the adapter to null
   * and then back to the same instance makes the RecyclerView discard its current rows and rebind
   * every row.
   */
  @Override public void onSelectionChanged() {
    if (musicAdapter != null && allAppsRecycler != null) {
      musicAdapter = (MusicAppAdapter) allAppsRecycler.getAdapter();
      allAppsRecycler.setAdapter(null);
      allAppsRecycler.setAdapter(musicAdapter);
    }
  }
}
