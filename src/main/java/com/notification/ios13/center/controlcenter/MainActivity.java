/*
 * Main settings screen of the control-center app. Each settings row flips its switch, saves a flag
 * in a shared private preferences file, and where needed sends numbered command intents to the
 * overlay or charging services. Rows that open other screens first show an interstitial and then
 * poll static ad flags on a timer thread before starting the next activity. onCreate works in a
 * fixed order: connectivity handling, the usage-access check, starting ControlService, building
 * the recording spinners, the one-time dialogs, and restoring each switch from its stored flag.
 * The toggle button and setRunningState keep the stored "turn.on" flag, the button's look, the
 * cover view and ControlService's running state in step.
 */
package com.notification.ios13.center.controlcenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ads.AdTaskLauncher;
import app.ads.ConnectionCheckListener;
import app.ads.InterstitialHelper;
import app.ads.NetworkHelper;
import app.ads.PrivacyPolicy;
import app.ads.PromoHolder;
import app.controlcenter.handler.AssistantSwitchListener;
import app.controlcenter.handler.AudioCodecCallback;
import app.controlcenter.handler.BackgroundDialogListener;
import app.controlcenter.handler.ChargeSwitchListener;
import app.controlcenter.handler.ControlCenterApp;
import app.controlcenter.handler.DialogDismissListener;
import app.controlcenter.handler.HideFullScreenSwitchListener;
import app.controlcenter.handler.VibrationSwitchListener;
import app.controlcenter.handler.VideoCodecCallback;
import app.charging.service.ChargingIntentFactory;
import app.charging.service.ChargingServiceStarter;
import app.control.listener.CommandIntentFactory;
import app.control.listener.ServiceStarter;
import app.recording.listeners.AppSettings;
import app.controlcenter.handler.service.ServiceUtils;
import b.a.a.h;
import b.l.a.e.c_2;
import b.l.a.g.d_2;

import com.google.android.material.navigation.NavigationView;
import com.notification.ios13.center.controlcenter.controlservice.ControlService;
import com.notification.ios13.center.controlcenter.controlsettings.CustomizedControlActivity;
import com.notification.ios13.center.controlcenter.controlsettings.MusicAppChoosenActivity;
import com.notification.ios13.center.controlcenter.more.PlayStoreActivity;
import com.notification.ios13.center.controlcenter.screennew.NamedSpinner;
import com.notification.ios13.center.controlcenter.screennew.Recording_Setting;
import com.ru.admaster.Google_Intertitial;
import com.suke.widget.SwitchButton;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({"ResourceType"})
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener {

    public static int REQUEST_CODE = 1982;
    // Only results that carry this request code are handled in onActivityResult, where a picked
    // image becomes the panel background.
    public static final int PICK_IMAGE_REQUEST = 1983;
    // Both are built in field initializers, so they take this activity as context before onCreate
    // runs. Command 3 from this factory is what starts the control service path in setRunningState
    // and onCreate.
    public CommandIntentFactory controlIntentFactory = new CommandIntentFactory(this);
    public ServiceStarter controlServiceStarter = new ServiceStarter(this);
    // These spinners are created in code rather than found in the layout. Each gets an R.id so
    // that getResourceEntryName can turn the id into the preference key used by
    // restoreSpinnerSelections.
    public NamedSpinner videoCodecSpinner;
    public NamedSpinner resolutionSpinner;
    public NamedSpinner framerateSpinner;
    public NamedSpinner iframeIntervalSpinner;
    public NamedSpinner videoBitrateSpinner;
    public NamedSpinner audioCodecSpinner;
    public NamedSpinner avcProfileSpinner;
    public NamedSpinner aacProfileSpinner;
    public NamedSpinner audioBitrateSpinner;
    public NamedSpinner sampleRateSpinner;
    public NamedSpinner audioChannelSpinner;
    public NamedSpinner orientationSpinner;
    public NamedSpinner countdownSpinner;
    public SwitchButton withAudioSwitch;
    public SharedPreferences preferences;
    // findCodecInfo fills this with AVC encoders the first time it runs while the array is still
    // null.
    public MediaCodecInfo[] videoCodecInfos;
    public MediaCodecInfo[] audioCodecInfos;
    public RelativeLayout adsLayout;
    // Assigned in onResume by casting getApplication(), then used to attach the ad view to
    // adsLayout.
    public ArchLifecycleApp lifecycleApp;

    // Command 1 from this factory starts the charging feature and command 0 stops it; both go
    // through chargingServiceStarter.
    public ChargingIntentFactory chargingIntentFactory = new ChargingIntentFactory(this);
    public ChargingServiceStarter chargingServiceStarter = new ChargingServiceStarter(this);

    // setRunningState switches its background and text between the start and stop looks.
    public Button toggleButton;
    public SwitchButton chargeSwitch;
    public View chargingLayout;
    public DrawerLayout drawerLayout;
    public View callAssistantLayout;
    public SwitchButton callAssistSwitch;
    public SwitchButton hideFullScreenSwitch;
    public View hideFullScreenLayout;
    public View handlerAppearanceLayout;
    public View customizeControlLayout;
    public View screenRecordLayout;
    public View vibrationLayout;
    public SwitchButton vibrationSwitch;
    // Holds the background chooser dialog built by the most recent tap on the background row.
    public AlertDialog dialog;
    public View backgroundLayout;
    public View musicControlLayout;
    // Shown while the control center is turned off and hidden while it runs; setRunningState is
    // the only code here that changes it.
    public View onOffAllView;
    // Rebuilt with the same seven permissions on every handler-appearance tap and in every
    // onResume.
    public String[] permissions;
    // Used only on the first launch for one device brand, where a bundled video plays and then the
    // app details settings open.
    public Dialog videoDialog;
    public VideoView videoView;

    // Only changes the UI and the service; it does not write the "turn.on" flag, so callers store
    // the new flag first. With true it shows the stop look, hides the cover and sends command 3.
    // With false it shows the start look, shows the cover and stops ControlService directly.
    public static void setRunningState(MainActivity activity, boolean state) {
        if (state) {
            activity.toggleButton.setBackground(activity.getResources()
                    .getDrawable(R.drawable.btn_off));
            activity.toggleButton.setText(activity.getResources()
                    .getString(R.string.btnStop));
            activity.onOffAllView.setVisibility(View.GONE);

            // Unlike the same command in onCreate, this path does not check overlay permission
            // before sending it.
            activity.controlServiceStarter
                    .launchService(activity.controlIntentFactory.createCommandIntent(3));
        } else {
            activity.toggleButton.setBackground(activity.getResources()
                    .getDrawable(R.drawable.btn_on));
            activity.toggleButton.setText(activity.getResources()
                    .getString(R.string.btnStart));
            activity.onOffAllView.setVisibility(View.VISIBLE);

            // Turning off stops the service with stopService rather than with a command intent.
            activity.stopService(new Intent(activity, ControlService.class));
        }
    }

    // Dispatches on the tapped row's id. Toggle rows read their switch's current state, set the
    // opposite, and write that value under the feature's own key in the shared defaults file. Rows
    // that open a screen first show an interstitial and start a timer that decides when to open
    // it.
    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor;
        switch (view.getId()) {
            case R.id.rlCharging:
                // Turning off stores false and sends command 0. Turning on stores true and calls
                // startChargingService, which sends command 1. The stored flag and the last command
                // sent therefore agree.
                if (chargeSwitch.isChecked()){
                    chargeSwitch.setChecked(false);
                    // Every toggle in this class writes to this one preferences file; only the key
                    // differs for each feature.
                    editor = getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", MODE_PRIVATE).edit();
                    editor.putBoolean("com.notification.ios13.center.controlcenter.charge.enable", false);
                    editor.apply();
                    // Command 0 tells the charging service starter to stop the charging feature.
                    chargingServiceStarter.startCommand(chargingIntentFactory.buildCommandIntent(0));
                }else {
                    chargeSwitch.setChecked(true);
                    editor = getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", MODE_PRIVATE).edit();
                    editor.putBoolean("com.notification.ios13.center.controlcenter.charge.enable", true);
                    editor.apply();
                    startChargingService();
                }
                break;
            case R.id.rlCallAssistant:
                // Only the assistant flag is stored here; no service command is sent for this row.
                if (callAssistSwitch.isChecked()){
                    callAssistSwitch.setChecked(false);
                    editor = getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", MODE_PRIVATE).edit();
                    editor.putBoolean("com.notification.ios13.center.controlcenter.assistant.turn.on", false);
                    editor.apply();
                }else {
                    callAssistSwitch.setChecked(true);
                    editor = getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", MODE_PRIVATE).edit();
                    editor.putBoolean("com.notification.ios13.center.controlcenter.assistant.turn.on", true);
                    editor.apply();
                }
                break;
            case R.id.layout_music_control:
                // Shows the ad first, then the timer below polls the static flags that the ad code
                // sets.
                Google_Intertitial.showAd(this);
                final Timer timer = new Timer();
                // Opens the screen once the interstitial was closed or not shown at all
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer's own thread every 3 ms starting at once.
                        // While the ad is shown but not yet closed it only logs and keeps polling.
                        // Once the ad is closed, both flags are cleared so the next row starts
                        // from false, the timer is cancelled, and the screen is started through
                        // runOnUiThread.
                        if (Google_Intertitial.adShown) {
                            if (Google_Intertitial.adClosed) {
                                Log.d("Alex Doe", "" + Google_Intertitial.adClosed);
                                Google_Intertitial.adClosed = false;
                                Google_Intertitial.adShown = false;
                                timer.cancel();
                                MainActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        MainActivity.this.startActivity(new Intent(MainActivity.this, MusicAppChoosenActivity.class));

                                    }
                                });

                            } else {
                                Log.d("Alex Doe", "" + Google_Intertitial.adClosed);
                            }
                        } else {
                            // The first poll runs with no delay, so whenever adShown is still
                            // false at that moment this branch clears the flags, stops polling and
                            // opens the screen without waiting.
                            Google_Intertitial.adClosed = false;
                            Google_Intertitial.adShown = false;
                            timer.cancel();
                            MainActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    MainActivity.this.startActivity(new Intent(MainActivity.this, MusicAppChoosenActivity.class));

                                }
                            });

                        }
                    }
                }, 0, 3);

                break;
            case R.id.layout_vibration:
                // The switch changes only on devices that report a vibrator. Otherwise a toast
                // appears and the stored vibration flag stays as it was.
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator.hasVibrator()) {
                    if (vibrationSwitch.isChecked()) {
                        vibrationSwitch.setChecked(false);
                        editor = getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", MODE_PRIVATE).edit();
                        editor.putBoolean("com.notification.ios13.center.controlcenter.vibration.enable", false);
                        editor.apply();
                    } else {
                        vibrationSwitch.setChecked(true);
                        editor = getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", MODE_PRIVATE).edit();
                        editor.putBoolean("com.notification.ios13.center.controlcenter.vibration.enable", true);
                        editor.apply();
                    }
                } else {
                    Toast.makeText(this, R.string.no_vibrator, Toast.LENGTH_SHORT).show();
                }

                break;
            case  R.id.layout_customize_control:
                // Same show-then-poll sequence as the music row, ending in
                // CustomizedControlActivity.
                Google_Intertitial.showAd(this);
                final Timer customizeTimer = new Timer();
                customizeTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (Google_Intertitial.adShown) {
                            if (Google_Intertitial.adClosed) {
                                Log.d("Alex Doe", "" + Google_Intertitial.adClosed);
                                Google_Intertitial.adClosed = false;
                                Google_Intertitial.adShown = false;
                                customizeTimer.cancel();
                                MainActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        MainActivity.this.startActivity(new Intent(MainActivity.this, CustomizedControlActivity.class));

                                    }
                                });

                            } else {
                                Log.d("Alex Doe", "" + Google_Intertitial.adClosed);
                            }
                        } else {
                            Google_Intertitial.adClosed = false;
                            Google_Intertitial.adShown = false;
                            customizeTimer.cancel();
                            MainActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    MainActivity.this.startActivity(new Intent(MainActivity.this, CustomizedControlActivity.class));
                                }
                            });

                        }
                    }
                }, 0, 3);
                break;
            case R.id.layout_hide_full_screen:
                // Flips the hide-in-full-screen switch and stores the new value under its own key.
                if (hideFullScreenSwitch.isChecked()) {
                    hideFullScreenSwitch.setChecked(false);
                    editor = getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", MODE_PRIVATE).edit();
                    editor.putBoolean("com.notification.ios13.center.controlcenter.hide.full.enable", false);
                    editor.apply();
                } else {
                    hideFullScreenSwitch.setChecked(true);
                    editor = getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", MODE_PRIVATE).edit();
                    editor.putBoolean("com.notification.ios13.center.controlcenter.hide.full.enable", true);
                    editor.apply();
                }
                break;
            case R.id.layout_screen_record:
                // Same show-then-poll sequence, opening the recording settings screen once the ad
                // is closed or was never shown.
                Google_Intertitial.showAd(this);
                final Timer recordSetupTimer = new Timer();
                recordSetupTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (Google_Intertitial.adShown) {
                            if (Google_Intertitial.adClosed) {
                                Log.d("Alex Doe", "" + Google_Intertitial.adClosed);
                                Google_Intertitial.adClosed = false;
                                Google_Intertitial.adShown = false;
                                recordSetupTimer.cancel();
                                MainActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        MainActivity.this.startActivity(new Intent(MainActivity.this, Recording_Setting.class));

                                    }
                                });

                            } else {
                                Log.d("Alex Doe", "" + Google_Intertitial.adClosed);
                            }
                        } else {
                            Google_Intertitial.adClosed = false;
                            Google_Intertitial.adShown = false;
                            recordSetupTimer.cancel();
                            MainActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    MainActivity.this.startActivity(new Intent(MainActivity.this, Recording_Setting.class));
                                }
                            });

                        }
                    }
                }, 0, 3);

                break;
            case R.id.rlHandlerAppearance:
                // The same seven permissions are passed again in onResume.
                permissions = new String[]{
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.CALL_PHONE,
                };
                // The anonymous callback's a() runs the same ad-then-poll sequence as the other
                // rows and ends in HandlerSettingActivity.
                b.g.a.a.b_2.a(this, permissions, null, null, new b.g.a.a.a_2() {
                    @Override
                    public void a() {
                        Google_Intertitial.showAd(MainActivity.this);
                        final Timer timer = new Timer();
                        timer.scheduleAtFixedRate(new TimerTask() {
                            @Override
                            public void run() {
                                if (Google_Intertitial.adShown) {
                                    if (Google_Intertitial.adClosed) {
                                        Log.d("Alex Doe", "" + Google_Intertitial.adClosed);
                                        Google_Intertitial.adClosed = false;
                                        Google_Intertitial.adShown = false;
                                        timer.cancel();
                                        MainActivity.this.runOnUiThread(new Runnable() {
                                            public void run() {
                                                MainActivity.this.startActivity(new Intent(MainActivity.this, HandlerSettingActivity.class));

                                            }
                                        });

                                    } else {
                                        Log.d("Alex Doe", "" + Google_Intertitial.adClosed);
                                    }
                                } else {
                                    Google_Intertitial.adClosed = false;
                                    Google_Intertitial.adShown = false;
                                    timer.cancel();
                                    MainActivity.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            MainActivity.this.startActivity(new Intent(MainActivity.this, HandlerSettingActivity.class));
                                        }
                                    });

                                }
                            }
                        }, 0, 3);
                    }
                });
                break;
            case R.id.layout_background:
                // Choice positions are 0 default, 1 device, 2 transparent and 3 gallery.
                // onActivityResult stores 3, so after an image is picked the chooser preselects
                // the gallery entry.
                CharSequence colors[] = new CharSequence[]{getText(R.string.bg_default),
                        getText(R.string.bg_device), getText(R.string.bg_transparent),
                        getText(R.string.bg_gallery)};

                SharedPreferences prefs = getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE);
                // The stored index, default 0, becomes the preselected item. An index stored
                // outside 0..3 leaves no valid row checked.
                int bg = prefs.getInt("com.notification.ios13.center.controlcenter.control.bg", 0);

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Your Choice");
                // BackgroundDialogListener receives the tapped index, so saving and acting on the
                // choice happen there.
                builder.setSingleChoiceItems(colors, bg, new BackgroundDialogListener(this));
                dialog = builder.create();
                dialog.show();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The package name is stored statically first because loadData and other static helpers
        // read it from NetworkHelper.
        NetworkHelper.packageName = getPackageName();

        // Screen width in pixels and density go into static PromoHolder fields for later layout of
        // promotional content.
        DisplayMetrics disMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(disMetrics);
        PromoHolder.screenWidth = disMetrics.widthPixels;
        PromoHolder.screenDensity = disMetrics.density;

        // Online, data loads at once. Offline, a dialog that cannot be cancelled is prepared and a
        // receiver listens for Wi-Fi and connectivity changes.
        if (NetworkHelper.isConnected(this)) {
            NetworkHelper.loadData(this, NetworkHelper.packageName);
        } else {
            NetworkHelper.internetDialog = new Dialog(this, R.style.UserDialog);
            NetworkHelper.internetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            NetworkHelper.internetDialog.setCancelable(false);
            NetworkHelper.internetDialog.setContentView(R.layout.dialog_internet);
            if (!NetworkHelper.isConnected(this)) {
                // Any exception from registering the receiver is swallowed, so setup goes on
                // without the listener.
                try {
                    NetworkHelper.networkReceiver = new NetworkHelper.NetworkReceiver();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                    intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    registerReceiver(NetworkHelper.networkReceiver, intentFilter);
                } catch (Exception e) {
                }
            }

            ImageView img_view = NetworkHelper.internetDialog.findViewById(R.id.img_views);
            // The dialog's image view runs ConnectionCheckListener, bound to this activity, when
            // tapped.
            img_view.setOnClickListener(new ConnectionCheckListener(this));
            // Connectivity is checked again just before showing, so the dialog is skipped if the
            // network came up in the meantime.
            if (!NetworkHelper.isConnected(this)) {
                NetworkHelper.internetDialog.show();
            }
            // Set after show(), so the dialog window already exists when its background is made
            // transparent.
            NetworkHelper.internetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Launches the ad task with the app logo drawable.
        AdTaskLauncher.startTask(this, R.drawable.logo_128);
        // Looked up early because setRunningState at the end of onCreate changes its visibility.
        onOffAllView = findViewById(R.id.viewOnOffAll);
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        toolbar.setNavigationIcon(R.drawable.ic_menu);
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The menu icon opens the left drawer; onBackPressed closes it again through
        // GravityCompat.START.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        // Ask for usage access when it has not been granted yet
        boolean granted = false;
        try {
            // AppOpsManager reports whether usage-stats access is allowed for this app's uid and
            // package. If the package lookup fails, access counts as not granted.
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0
            );
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.
                    APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid, applicationInfo.packageName);
            granted = mode == AppOpsManager.MODE_ALLOWED;
        } catch (PackageManager.NameNotFoundException e) {
            granted = false;
        }

        // Opens the usage-access settings screen on every launch while access is still missing.
        if (!granted) {
            startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        }
        // The singleton is given this activity through init before each use. ControlService starts
        // only if it is not already running, and refresh() is called in both cases.
        ServiceUtils serviceUtils = ServiceUtils.getInstance();
        serviceUtils.init(this);
        if (!serviceUtils.isServiceRunning(ControlService.class)) {
            ServiceUtils starter = ServiceUtils.getInstance();
            starter.init(this);
            starter.startService(ControlService.class);
        }

        ServiceUtils refresher = ServiceUtils.getInstance();
        refresher.init(this);
        refresher.refresh();

        // Recording preferences file named by AppSettings, separate from the defaults file used by
        // the switches.
        preferences = getSharedPreferences(AppSettings.PREFS_NAME, MODE_PRIVATE);
        preferences.edit();
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getApplicationContext()
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Default positions are index 2 for frame rate and video bitrate and 0 for orientation.
        // The codec, profile, audio bitrate and sample-rate spinners get no items here, so
        // restoreSpinnerSelections skips them while their adapters are null.
        videoCodecSpinner = new NamedSpinner(this);
        videoCodecSpinner.setId(R.id.video_codec);
        resolutionSpinner = new NamedSpinner(this);
        resolutionSpinner.setId(R.id.resolution);
        resolutionSpinner.setItems(this, R.array.video_resolutions);
        framerateSpinner = new NamedSpinner(this);
        framerateSpinner.setId(R.id.framerate);
        framerateSpinner.setItems(this, R.array.video_framerates);
        framerateSpinner.setSelectedPosition(2);
        iframeIntervalSpinner = new NamedSpinner(this);
        iframeIntervalSpinner.setId(R.id.iframe_interval);
        iframeIntervalSpinner.setItems(this, R.array.iframeintervals);
        videoBitrateSpinner = new NamedSpinner(this);
        videoBitrateSpinner.setId(R.id.video_bitrate);
        videoBitrateSpinner.setItems(this, R.array.video_bitrates);
        videoBitrateSpinner.setSelectedPosition(2);
        orientationSpinner = new NamedSpinner(this);
        orientationSpinner.setId(R.id.orientation);
        orientationSpinner.setItems(this, R.array.orientations);
        orientationSpinner.setSelectedPosition(0);
        audioCodecSpinner = new NamedSpinner(this);
        audioCodecSpinner.setId(R.id.audio_codec);
        avcProfileSpinner = new NamedSpinner(this);
        avcProfileSpinner.setId(R.id.avc_profile);
        audioBitrateSpinner = new NamedSpinner(this);
        audioBitrateSpinner.setId(R.id.audio_bitrate);
        sampleRateSpinner = new NamedSpinner(this);
        sampleRateSpinner.setId(R.id.sample_rate);
        aacProfileSpinner = new NamedSpinner(this);
        aacProfileSpinner.setId(R.id.aac_profile);
        audioChannelSpinner = new NamedSpinner(this);
        audioChannelSpinner.setId(R.id.audio_channel_count);
        audioChannelSpinner.setItems(this, R.array.audio_channels);
        countdownSpinner = new NamedSpinner(this);
        countdownSpinner.setId(R.id.countdown);
        countdownSpinner.setItems(this, R.array.start_countdown);
        withAudioSwitch = new SwitchButton(this);
        withAudioSwitch.setId(R.id.with_audio);
        // With audio starts on. On a first run it is replaced by the stored default-preferences
        // value below.
        withAudioSwitch.setChecked(true);

        // When "first_time" is true, encoders are searched asynchronously for AVC video and AAC
        // audio with callbacks bound to this activity. The with-audio switch then reads its value
        // from default preferences under its id's entry name "with_audio", defaulting to true.
        boolean isFirstTime = preferences.getBoolean("first_time", true);

        if (isFirstTime) {
            AppSettings.findEncodersAsync(MediaFormat.MIMETYPE_VIDEO_AVC, new VideoCodecCallback(this));
            AppSettings.findEncodersAsync(MediaFormat.MIMETYPE_AUDIO_AAC, new AudioCodecCallback(this));
            SharedPreferences defaultPreferences = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());
            withAudioSwitch.setChecked(defaultPreferences.getBoolean(
                    getResources().getResourceEntryName(withAudioSwitch.getId()), true));
        }

        // Uses a separate preferences file. The flag is written with commit() before the dialog is
        // built, so the video is offered at most once even if the dialog is interrupted.
        SharedPreferences appSharedPrefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        String BRAND = Build.BRAND;
        if (BRAND.equalsIgnoreCase("xiaomi") && appSharedPrefs.getBoolean("my_first_time", true)) {
            appSharedPrefs.edit().putBoolean("my_first_time", false).commit();

            // The dialog cannot be cancelled, so it closes only through the completion listener
            // below.
            videoDialog = new Dialog(this, R.style.AppThemeexit);
            videoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            videoDialog.setContentView(R.layout.dialog_video_layout);
            videoDialog.setCancelable(false);

            videoView = videoDialog.findViewById(R.id.videoview);
            MediaController mediaController = new MediaController(this);

            videoView.setMediaController(mediaController);
            // Builds an android.resource uri that points at the bundled raw video in this package.
            String uriPath = "android.resource://" + getPackageName() + "/" + R.raw.themeto;

            videoView.setVideoURI(Uri.parse(uriPath));

            // Playback starts only when the player is prepared, and looping is turned off so
            // completion fires once.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.setLooping(false);
                    videoView.start();
                }
            });

            videoView.requestFocus();
            // When the video ends the dialog is dismissed and this app's details settings screen
            // opens.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                    mediaPlayer.start();
                    videoDialog.dismiss();

                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
            });
            videoDialog.show();
        }

        // Two calls, so up to two dialogs may appear, one for each action that the device
        // supports.
        showActionDialog(b.l.a.f.b_2.a_2.ACTION_AUTOSTART);
        showActionDialog(b.l.a.f.b_2.a_2.ACTION_POWERSAVING);



        adsLayout = findViewById(R.id.ads);

        // The checked-change listener is attached before the restored state is applied, so
        // ChargeSwitchListener is already in place when setChecked runs.
        chargingLayout = findViewById(R.id.rlCharging);
        chargingLayout.setOnClickListener(this);
        chargeSwitch = findViewById(R.id.swCharge);
        chargeSwitch.setOnCheckedChangeListener(new ChargeSwitchListener(this));
        SharedPreferences prefs = getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE);
        // Defaults to true, so on a fresh install the charge switch shows on and
        // startChargingService runs.
        boolean isChecked = prefs.getBoolean("com.notification.ios13.center.controlcenter.charge.enable", true);

        if (isChecked) {
            chargeSwitch.setChecked(true);
        } else {
            chargeSwitch.setChecked(false);
        }

        if (isChecked){
            startChargingService();
        }

        // The assistant flag also defaults to true, so the switch starts on for a fresh install.
        SharedPreferences prefsAssist = getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE);
        boolean isAssistChecked = prefsAssist.getBoolean("com.notification.ios13.center.controlcenter.assistant.turn.on", true);
        callAssistantLayout = findViewById(R.id.rlCallAssistant);
        callAssistantLayout.setOnClickListener(this);
        callAssistSwitch = findViewById(R.id.swCallAssist);
        callAssistSwitch.setOnCheckedChangeListener(new AssistantSwitchListener(this));

        if (isAssistChecked) {
            callAssistSwitch.setChecked(true);
        } else {
            callAssistSwitch.setChecked(false);
        }

        vibrationLayout = findViewById(R.id.layout_vibration);
        vibrationLayout.setOnClickListener(this);
        vibrationSwitch = findViewById(R.id.swVibration);
        // Without a vibrator the switch gets no listener and is disabled. It is also shown off
        // whatever flag is stored.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            vibrationSwitch.setOnCheckedChangeListener(new VibrationSwitchListener(this));
        } else {
            vibrationSwitch.setEnabled(false);
        }

        SharedPreferences prefs_vibrator = getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE);
        boolean isVibratorChecked = prefs_vibrator.getBoolean("com.notification.ios13.center.controlcenter.vibration.enable", true);
        if (isVibratorChecked && vibrator.hasVibrator()) {
            vibrationSwitch.setChecked(true);
        } else {
            vibrationSwitch.setChecked(false);
        }

        hideFullScreenLayout = findViewById(R.id.layout_hide_full_screen);
        hideFullScreenLayout.setOnClickListener(this);
        hideFullScreenSwitch = findViewById(R.id.swHideFullScr);
        hideFullScreenSwitch.setOnCheckedChangeListener(new HideFullScreenSwitchListener(this));

        SharedPreferences prefs_hidefull = getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE);
        // The hide-in-full-screen flag defaults to true as well.
        boolean isHideFullChecked = prefs_hidefull.getBoolean("com.notification.ios13.center.controlcenter.hide.full.enable", true);

        if (isHideFullChecked) {
            hideFullScreenSwitch.setChecked(true);
        } else {
            hideFullScreenSwitch.setChecked(false);
        }

        // These four rows only open screens or dialogs, so they need the click listener but no
        // restored state.
        handlerAppearanceLayout = findViewById(R.id.rlHandlerAppearance);
        handlerAppearanceLayout.setOnClickListener(this);
        customizeControlLayout = findViewById(R.id.layout_customize_control);
        customizeControlLayout.setOnClickListener(this);
        screenRecordLayout = findViewById(R.id.layout_screen_record);
        screenRecordLayout.setOnClickListener(this);
        backgroundLayout = findViewById(R.id.layout_background);
        backgroundLayout.setOnClickListener(this);
        musicControlLayout = findViewById(R.id.layout_music_control);
        musicControlLayout.setOnClickListener(this);



        SharedPreferences prefsOpenApp = getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues",
                MODE_PRIVATE);
        // "turn.on" defaults to true. Command 3 goes out only when the overlay can be drawn:
        // always below Android M, and on M and later only if Settings.canDrawOverlays allows it.
        boolean isTurnOn = prefsOpenApp.getBoolean("com.notification.ios13.center.controlcenter.turn.on", true);
        if (isTurnOn && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Settings.canDrawOverlays(MainActivity.this))) {
            controlServiceStarter.launchService(controlIntentFactory.createCommandIntent(3));
        }

        // First-open notice. Title and message are both colored colorBlueTick over their full
        // length, from 0 to the text length. The flag is cleared right after show(), so the notice
        // appears once however it is dismissed.
        if (prefsOpenApp.getBoolean("com.notification.ios13.center.controlcenter.fisrt.time.open.app", true)) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources()
                    .getColor(R.color.colorBlueTick));
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder(
                    getText(R.string.notice_fisrt_time));
            ssBuilder.setSpan(
                    foregroundColorSpan,
                    0,
                    getText(R.string.notice_fisrt_time).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            SpannableStringBuilder messageBuilder = new SpannableStringBuilder(
                    getText(R.string.notice_fisrt_time_app_text));
            messageBuilder.setSpan(
                    foregroundColorSpan,
                    0,
                    getText(R.string.notice_fisrt_time_app_text).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            new AlertDialog.Builder(this).setTitle(ssBuilder)
                    .setMessage(messageBuilder)
                    .setPositiveButton(android.R.string.yes,
                            new DialogDismissListener(this)).show();
            prefsOpenApp.edit().putBoolean("com.notification.ios13.center.controlcenter.fisrt.time.open.app", false).apply();
        }

        // ControlService reads the notification manager from this static field, so it is filled
        // from this activity's context.
        ControlService.notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The click reads the flag at tap time, stores its inverse, then calls setRunningState
        // with that new value. For example, a stored true becomes false, ControlService stops and
        // the button shows the start look.
        toggleButton = findViewById(R.id.btnEnableAll);
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues",
                        MODE_PRIVATE).getBoolean("com.notification.ios13.center.controlcenter.turn.on", true);
                if (isChecked) {
                    getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", MODE_PRIVATE).edit()
                            .putBoolean("com.notification.ios13.center.controlcenter.turn.on", false).apply();
                    setRunningState(MainActivity.this, false);
                } else {
                    getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", MODE_PRIVATE).edit()
                            .putBoolean("com.notification.ios13.center.controlcenter.turn.on", true).apply();
                    setRunningState(MainActivity.this, true);
                }
            }
        });
        // The screen shows the stored state: when turned off, the start look, the cover view and
        // no running ControlService.
        if (!isTurnOn) {
            setRunningState(this, false);
        }
    }

    // Returns true for every item, so the tapped item is treated as handled. Only the "more" item
    // closes the drawer.
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_item_more:
                startActivity(new Intent(MainActivity.this, PlayStoreActivity.class));
                drawerLayout.closeDrawers();
                break;

            case R.id.nav_item_rate:
                // Tries the market: scheme first with no-history, multiple-task and new-document
                // flags. If no activity handles it, the web store page for the same package id
                // opens instead.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" +
                                    getPackageName())));
                }
                break;
            case R.id.nav_item_share:
                // Shares plain text made of the invitation string, a blank line and the store
                // link. With no app to receive it a toast appears, and a BadTokenException from
                // that toast is caught and ignored.
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("text/plain");
                String url = "http://play.google.com/store/apps/details?id=" + getPackageName();
                share.putExtra(Intent.EXTRA_TEXT, getText(R.string.try_this_app_now) + "\n\n" + url);
                try {
                    startActivity(share);
                } catch (android.content.ActivityNotFoundException ex) {
                    try {
                        Toast.makeText(MainActivity.this,
                                getText(R.string.no_app_to_share), Toast.LENGTH_LONG).show();
                    } catch (WindowManager.BadTokenException e) {

                    }
                }
                break;
            case R.id.nav_item_privacy:
                // Opening the privacy policy is left to PrivacyPolicy.open with this activity as
                // context.
                PrivacyPolicy.open(this);
                break;
        }
        return true;
    }

    // Entry i of the adapter is infos[i].getName(), so a selected spinner position maps straight
    // back to the same index in the codec array. An empty array gives an empty adapter.
    public final SpinnerAdapter createCodecAdapter(MediaCodecInfo[] infos) {
        String[] names = new String[infos.length];
        for (int i = 0; i < infos.length; i++) {
            names[i] = infos[i].getName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    // Each spinner's key is its id's resource entry name, looked up in default preferences; -1
    // means nothing stored and the spinner is left alone. Spinners without an adapter are skipped
    // even when a value is stored. For example, a stored "framerate" of 4 selects position 4.
    public final void restoreSpinnerSelections(NamedSpinner... spinners) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
                getApplicationContext());
        for (NamedSpinner spinner : spinners) {
            int selected = prefs.getInt(getResources()
                    .getResourceEntryName(spinner.getId()), -1);
            if (selected >= 0 && spinner.getAdapter() != null) {
                spinner.setSelectedPosition(selected);
            }
        }
    }

    // Shows the autostart / power saving hint dialog when the device supports the action
    public void showActionDialog(b.l.a.f.b_2.a_2 action) {
        // The d_2 object carries this activity and the action, and later code reads both back from
        // it.
        d_2 activationDialog = new d_2();
        activationDialog.a = this;
        activationDialog.b = action;
        if (this == null) {
            throw new NullPointerException("Context can't be null");
        }
        // A null action is rejected before any device lookup takes place.
        if (action == null) {
            throw new NullPointerException("Action can't be null");
        }
        b.l.a.f.b_2.a = b.l.a.f.a_2.a();
        Context context = activationDialog.a;
        b.l.a.f.b_2.a_2 dialogAction = activationDialog.b;
        c_2 device = b.l.a.f.b_2.a = b.l.a.f.a_2.a();
        int iconRes = 0;
        boolean actionAvailable;
        // The availability check is chosen by the action's ordinal: 0 calls d, 1 calls a and 2
        // calls f on the device object. Any other ordinal, or no device object, counts as
        // unavailable.
        if (device != null) {
            int ordinal = dialogAction.ordinal();
            if (ordinal == 0) {
                actionAvailable = b.l.a.f.b_2.a.d(context);
            } else if (ordinal == 1) {
                actionAvailable = b.l.a.f.b_2.a.a(context);
            } else if (ordinal == 2) {
                actionAvailable = b.l.a.f.b_2.a.f(context);
            } else {
                actionAvailable = false;
            }
        } else {
            actionAvailable = false;
        }
        String tag;
        String message;
        // When the action is unavailable, only a log line is written and no dialog appears.
        if (!actionAvailable) {
            tag = d_2.class.getName();
            message = "This action is not available for this device no need to show the dialog";
        } else {
            if (b.l.a.f.b_2.a != null) {
                h.a_2 builder = new h.a_2(activationDialog.a);
                int positiveText = b.l.a.d_2.dialog_button;
                // The positive button text is set only when the resource id is non-zero.
                if (positiveText != 0) {
                    builder.m = builder.a.getText(positiveText);
                }
                int customLayout = b.l.a.c_2.md_dialog_custom_view;
                View customView = LayoutInflater.from(builder.a).inflate(customLayout, null);
                // This check on j0 runs before the custom view is attached, so the exception
                // leaves the builder without that view.
                if (builder.j0 > -2) {
                    throw new IllegalStateException("You cannot use customView() with a progress dialog");
                }
                // An Android view can have only one parent, so the inflated view is detached from
                // any parent before the builder keeps it.
                if (customView.getParent() != null && customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                builder.s = customView;
                builder.d0 = false;
                builder.z = new b.l.a.g.a_2(activationDialog);
                builder.o = builder.a.getText(android.R.string.cancel);
                int iconSetting = activationDialog.d;
                // An icon setting of -1 falls back to the platform alert icon.
                int icon = iconSetting == -1 ? android.R.drawable.ic_dialog_alert : iconSetting;
                builder.T = ResourcesCompat.getDrawable(builder.a.getResources(), icon, null);
                int titleRes = activationDialog.e;
                // A title resource of -1 means the default title, formatted with the string from
                // the device object's c().
                if (titleRes != -1) {
                    builder.b_4 = builder.a.getText(titleRes);
                } else {
                    builder.b_4 = activationDialog.a.getString(b.l.a.d_2.dialog_title_notification,
                            b.l.a.f.b_2.a.c().toString());
                }
                // When the d_2 flag c is set, the do-not-show-again text and its check listener
                // are added to the builder.
                if (activationDialog.c) {
                    int doNotShowAgain = b.l.a.d_2.dialog_do_not_show_again;
                    b.l.a.g.b_2 checkListener = new b.l.a.g.b_2(activationDialog);
                    builder.v0 = builder.a.getResources().getText(doNotShowAgain);
                    builder.w0 = false;
                    builder.x0 = checkListener;
                }
                // When "DONT_SHOW_AGAIN" plus the action's a value is already true in the
                // "KillerManager" file, the method returns before the dialog is created, and the
                // prepared builder is discarded.
                if (activationDialog.c) {
                    Context prefsContext = activationDialog.a;
                    b.l.a.f.b_2.a_2 savedAction = activationDialog.b;
                    if (prefsContext.getSharedPreferences("KillerManager", MODE_PRIVATE)
                            .getBoolean("DONT_SHOW_AGAIN" + savedAction.a, false)) {
                        return;
                    }
                }
                // The dialog must be shown before its views are looked up inside the custom view
                // held by c.
                h materialDialog = new h(builder);
                materialDialog.show();
                View dialogView = materialDialog.c.s;
                TextView contentView = dialogView.findViewById(b.l.a.b_2.md_content);
                CheckBox promptCheckBox = dialogView.findViewById(b.l.a.b_2.md_promptCheckbox);
                ImageView imageView = dialogView.findViewById(b.l.a.b_2.md_imageView);
                // A message resource of -1 means the default text, formatted with this app's name.
                int messageRes = activationDialog.f;
                if (messageRes != -1) {
                    contentView.setText(messageRes);
                } else {
                    contentView.setText(String.format(activationDialog.a.getString(b.l.a.d_2.dialog_huawei_notification),
                            activationDialog.a.getString(b.l.a.d_2.app_name)));
                }
                if (activationDialog.c) {
                    promptCheckBox.setVisibility(View.VISIBLE);
                    promptCheckBox.setText(b.l.a.d_2.dialog_do_not_show_again);
                    promptCheckBox.setOnCheckedChangeListener(new b.l.a.g.c_2(activationDialog));
                }
                // The image comes from the device object: ordinal 0 uses e(), 1 uses a() and 2
                // uses d(). Any other ordinal keeps 0, and then the image view is left unchanged.
                int ordinal = activationDialog.b.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            iconRes = b.l.a.f.b_2.a.d();
                        }
                    } else {
                        iconRes = b.l.a.f.b_2.a.a();
                    }
                } else {
                    iconRes = b.l.a.f.b_2.a.e();
                }
                if (iconRes != 0) {
                    imageView.setImageResource(iconRes);
                }
                // Returns after showing, so the log line below is written only when no dialog was
                // shown.
                return;
            }
            // Reached when the action was available but the static device field is null.
            tag = d_2.class.getName();
            message = "Device not in the list no need to show the dialog";
        }
        Log.i(tag, message);
    }

    // For each encoder it builds one report with its name and supported types. A video section
    // adds sizes, frame rates, bitrate, color formats and, for AVC only, profile levels; an audio
    // section adds sample rates, bitrate range and max channels. Each report goes to
    // AppSettings.log under the tag "MainActivity".
    public static void logCodecCapabilities(MediaCodecInfo[] encoders, String type) {
        for (MediaCodecInfo encoder : encoders) {
            StringBuilder builder = new StringBuilder(512);
            // The platform throws IllegalArgumentException here if the encoder does not support
            // the given type, which ends the whole loop.
            MediaCodecInfo.CodecCapabilities caps = encoder.getCapabilitiesForType(type);
            builder.append("Encoder '").append(encoder.getName()).append('\'');
            builder.append("\n  supported : ")
                    .append(Arrays.toString(encoder.getSupportedTypes()));
            MediaCodecInfo.VideoCapabilities videoCaps = caps.getVideoCapabilities();
            if (videoCaps != null) {
                builder.append("\n  Video capabilities:");
                builder.append("\n  Widths: ").append(videoCaps.getSupportedWidths());
                builder.append("\n  Heights: ").append(videoCaps.getSupportedHeights());
                builder.append("\n  Frame Rates: ").append(videoCaps.getSupportedFrameRates());
                builder.append("\n  Bitrate: ").append(videoCaps.getBitrateRange());
                if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(type)) {
                    MediaCodecInfo.CodecProfileLevel[] levels = caps.profileLevels;
                    builder.append("\n  Profile-levels: ");
                    for (MediaCodecInfo.CodecProfileLevel level : levels) {
                        builder.append("\n  ").append(AppSettings.profileLevelToString(level));
                    }
                }
                builder.append("\n  Color-formats: ");
                for (int c : caps.colorFormats) {
                    builder.append("\n  ").append(AppSettings.colorFormatToString(c));
                }
            }
            MediaCodecInfo.AudioCapabilities audioCaps = caps.getAudioCapabilities();
            if (audioCaps != null) {
                builder.append("\n Audio capabilities:");
                builder.append("\n Sample Rates: ")
                        .append(Arrays.toString(audioCaps.getSupportedSampleRates()));
                builder.append("\n Bit Rates: ").append(audioCaps.getBitrateRange());
                builder.append("\n Max channels: ").append(audioCaps.getMaxInputChannelCount());
            }

            AppSettings.log("MainActivity", builder.toString());

        }
    }

    // The argument is compared with each encoder's getName(), not with its media types. A null
    // argument returns null at once. The AVC encoder list is loaded only while the cached array is
    // null, and the first exact name match is returned. No match returns null.
    public final MediaCodecInfo findCodecInfo(String mime) {
        if (mime == null) {
            return null;
        }
        if (videoCodecInfos == null) {
            videoCodecInfos = AppSettings.findEncoders(MediaFormat.MIMETYPE_VIDEO_AVC);
        }
        MediaCodecInfo codec = null;
        for (int i = 0; i < videoCodecInfos.length; i++) {
            if (videoCodecInfos[i].getName().equals(mime)) {
                codec = videoCodecInfos[i];
                break;
            }
        }
        if (codec == null) {
            return null;
        }
        return codec;
    }

    // Sends command 1, the same command used when the charge row is turned on and when the stored
    // charge flag is true in onCreate.
    public void startChargingService() {
        chargingServiceStarter.startCommand(chargingIntentFactory.buildCommandIntent(1));
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, Back only closes it and shows no ad.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Shows the interstitial, then polls every 3 ms from the start. ExitActivity starts
            // only when both adFailed and adClosed are true, after which both flags are cleared
            // and the timer is cancelled. In every other state the task keeps running.
            InterstitialHelper.showAd(this);
            final Timer timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (InterstitialHelper.adFailed) {
                        if (InterstitialHelper.adClosed) {
                            Log.d("Alex Doe", "" + InterstitialHelper.adClosed);
                            InterstitialHelper.adClosed = false;
                            InterstitialHelper.adFailed = false;
                            timer.cancel();
                            MainActivity.this.startActivity(new Intent(MainActivity.this, ExitActivity.class));

                        } else {
                            Log.d("Alex Doe", "" + InterstitialHelper.adClosed);
                        }
                    }
                }
            }, 0, 3);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image picked for the panel background: ControlService shows "control.bg" 3 from
        // the uri under "control.bg.link".
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", MODE_PRIVATE).edit()
                    .putInt("com.notification.ios13.center.controlcenter.control.bg", 3)
                    .putString("com.notification.ios13.center.controlcenter.control.bg.link", data.getData().toString())
                    .apply();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs the app-wide warm-up each time this screen leaves the foreground; onResume calls
        // reset() when it comes back.
        ControlCenterApp.warmUp();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application object must be an ArchLifecycleApp, or this cast throws
        // ClassCastException on every resume.
        lifecycleApp = (ArchLifecycleApp) getApplication();
        lifecycleApp.attachAdView(adsLayout);
        ControlCenterApp.reset();

        // The same seven permissions as the handler-appearance row are passed on each resume.
        permissions = new String[]{
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.CALL_PHONE
        };

        // The callback's a() is empty, so nothing further runs after this call on resume.
        b.g.a.a.b_2.a(this, permissions, null, null, new b.g.a.a.a_2() {
            @Override
            public void a() {
            }
        });
    }
}
