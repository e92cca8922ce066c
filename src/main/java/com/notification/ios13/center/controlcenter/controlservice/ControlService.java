/*
 * Runs a sticky foreground service that keeps a tab on one screen edge and, when the tab is
 * dragged, lays a full-screen control panel over other apps with system toggles, brightness,
 * volume, media controls, app shortcuts, torch and screen recording. onCreate registers receivers
 * and gets the window manager. onStartCommand reads the screen size and the saved tab side, then
 * adds or updates the GestureOverlayView tab, whose touches come back through onTouchEvent. The
 * first drag move inflates the panel in setupControlCenterView and adds it in showOverlay; a
 * release snaps it to rest or hides it, and hideControlCenter removes the window and brings the
 * tab back.
 */
package com.notification.ios13.center.controlcenter.controlservice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.projection.MediaProjection;
import android.media.session.PlaybackState;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.notification.ios13.center.controlcenter.R;
import com.notification.ios13.center.controlcenter.ScreenshotService;
import com.notification.ios13.center.controlcenter.VariableStore;
import app.control.listener.AirplaneModeTouchListener;
import app.control.listener.AutoBrightnessClickListener;
import app.control.listener.BluetoothTouchListener;
import app.control.listener.BrightnessIconSeekListener;
import app.control.listener.BrightnessSeekListener;
import app.control.listener.ControlListTypeToken;
import app.control.listener.ControlTouchListener;
import app.control.listener.DndTouchListener;
import app.control.listener.HideSoundPanelAnimatorListener;
import app.control.listener.HideBrightnessPanelAnimatorListener;
import app.control.listener.LocationSettingsTouchListener;
import app.control.listener.MusicForwardClickListener;
import app.control.listener.MusicLongClickListener;
import app.control.listener.MusicOpenClickListener;
import app.control.listener.MusicPreviousClickListener;
import app.control.listener.NoOpClickListener;
import app.control.listener.PlayPauseClickListener;
import app.control.listener.RecordingSession;
import app.control.listener.RotationToggleTouchListener;
import app.control.listener.ScaleTouchListener;
import app.control.listener.ShakeLeftAnimatorListener;
import app.control.listener.ShakeRightAnimatorListener;
import app.control.listener.ShakeXLeftAnimatorListener;
import app.control.listener.ShakeXRightAnimatorListener;
import app.control.listener.ShakeYDownAnimatorListener;
import app.control.listener.ShakeYUpAnimatorListener;
import app.control.listener.ShowPanelAfterBrightnessAnimatorListener;
import app.control.listener.ShowViewAnimatorListener;
import app.control.listener.StartRecorderRunnable;
import app.control.listener.TimeoutSelectTouchListener;
import app.control.listener.VolumeSeekBarListener;
import app.control.listener.VolumeTouchListener;
import app.control.listener.WifiToggleTouchListener;
import app.control.listener.WindowManagerHolder;
import app.control.applist.AppEntry;
import app.gesture.GestureOverlayView;
import app.gesture.GestureSettings;
import app.recording.listeners.AppSettings;
import com.notification.ios13.center.controlcenter.recorder.AudioConfig;
import app.recording.listeners.RecordingNotifier;
import app.recording.listeners.ScreenRecorder;
import com.notification.ios13.center.controlcenter.recorder.VideoConfig;

import com.notification.ios13.center.controlcenter.MainActivity;
import com.notification.ios13.center.controlcenter.cheak.LockRestarterBroadcastReceiver;
import com.notification.ios13.center.controlcenter.customviews.VerticalSeekBar;
import com.notification.ios13.center.controlcenter.screennew.NamedSpinner;
import com.notification.ios13.center.controlcenter.screennew.StartRecordingActivity;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Handles both shortcut-slot clicks (OnClickListener) and tab touches
 * (GestureOverlayView.TouchHandler). State is kept in public fields, and the listener and animator
 * classes built in setupControlCenterView and the snap methods are each given this service
 * instance. An instance has at most one panel window (controlCenterView) and one tab window
 * (overlayController) at a time. overlayShown and sideTabShown record which of them are attached,
 * and onDestroy uses those flags to decide what to remove.
 */
@SuppressLint("WrongConstant")
public class ControlService extends Service implements View.OnClickListener, GestureOverlayView.TouchHandler {
    public static NotificationManager notificationManager;
    /**
     * Display size in pixels, written by onStartCommand from the default display's metrics on
     * every start. onTouchEvent divides by these to get the wallpaper alpha, and hideControlCenter
     * adds 1000 to them for the off-screen slide target, so they must hold real values before the
     * first drag. They are static, so every instance sees the last value written.
     */
    public static int screenWidth;
    public static int screenHeight;
    public View controlCenterView;
    public ImageView recordIcon;
    public MediaProjection mediaProjection = null;
    /**
     * Recorder for the capture in progress. startRecording builds it and stopScreenRecording sets
     * it back to null; stopScreenRecording uses a non-null value to decide whether there is a file
     * to finalize.
     */
    public ScreenRecorder screenRecorder;
    /**
     * The recorder writes into recordingFile under the My Temp folder, and on stop that file is
     * moved to videoFile under My Video. startRecording sets both together, and both keep their
     * last values after a stop.
     */
    public File recordingFile;
    public File videoFile;
    public Notification notification;
    public Camera camera;
    /**
     * True from the moment startRecording posts the recorder start until stopScreenRecording runs.
     * setupControlCenterView reads it to tint and blink the record slot, and onDestroy stops a
     * running capture while it is set.
     */
    public boolean recording = false;
    /**
     * Torch state as switched by this service only; a torch turned on elsewhere is not reflected
     * here. launchShortcut flips it before calling the on or off method, updateFlashButton paints
     * the slot from it, and onDestroy turns the torch off while it is still true.
     */
    public boolean torchOn = false;
    public ImageView flashIcon;
    public WindowManagerHolder windowHelper;
    public SharedPreferences appPrefs;
    /**
     * True while the panel window is meant to be on screen. showOverlay and each snap method set
     * it, and hideControlCenter clears it at its start. hideControlCenter returns at once when it
     * is false, and onConfigurationChanged and onDestroy use it to decide whether a panel must be
     * taken down.
     */
    public boolean overlayShown = false;
    public View rootView;
    public GestureOverlayView overlayController;
    /**
     * Shortcut entries shown in the bottom slots. Entry i belongs to slot i, and onClick maps each
     * slot id back to that index. The list is rebuilt on every panel inflate, from saved JSON or
     * from the four defaults.
     */
    public List<AppEntry> shortcutItems = new ArrayList<>();
    public SwitchButton audioSwitch;
    public final IBinder binder = new LocalBinder();
    public WindowManager windowManager;
    /**
     * Set once the tab window has been added in onStartCommand. onDestroy removes the tab only
     * when this is true and the tab still has a window token.
     */
    public boolean sideTabShown = false;
    /**
     * Its prefs field is pointed at the var_<package> preferences in onStartCommand before the
     * handler_position key is read.
     */
    public VariableStore variableStore;

    public VerticalSeekBar brightnessSeekBar;
    public ImageView brightnessIcon;
    public View layoutAirplaneMode;
    public View layoutLocation;
    public View layoutWifi;
    public ImageView imWifi;
    public ImageView imBluetooth;
    public View layoutBluetooth;
    public ImageView imAirplaneMode;
    public ImageView imLocation;

    public View layoutRotate;
    public View layoutDnd;
    public ImageView imCircleArrow;
    public ImageView imLock;
    public ImageView imDnd;
    public View layoutScreenTimeout;
    public View screenTimeoutContainer;
    public TextView timeout15sText;
    public TextView timeout30sText;
    public TextView timeout1mText;
    public TextView timeout2mText;
    public TextView timeout5mText;
    public TextView timeout10mText;
    /**
     * Last artist and title from the music broadcasts, kept so that a panel inflated later shows
     * them. Both read Unknown until the first title broadcast, and a missing extra falls back to
     * the localized unknown string.
     */
    public String currentArtist = "Unknown";
    public String currentTitle = "Unknown";
    public View.OnTouchListener itemTouchListener;
    public View.OnTouchListener bottomTouchListener;
    public boolean musicPlaying = false;
    public long lastDragTime = 0L;
    public long lastShowTime = 0L;
    public long lastMoveTime = 0L;
    /**
     * Handles title and playback-state updates. Both are kept on every broadcast and shown in the
     * panel's views once they exist.
     */
    public BroadcastReceiver musicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions are local broadcasts registered in onCreate through
            // LocalBroadcastManager. While no panel has been inflated the view updates are
            // skipped, and only the fields change.
            if ("com.notification.ios13.from.music.action.change.title".equals(intent.getAction())) {
                String title = intent.getStringExtra("music_title");
                if (title == null) {
                    title = getString(R.string.unknown);
                }
                currentTitle = title;
                String artist = intent.getStringExtra("music_artist");
                if (artist == null) {
                    artist = getString(R.string.unknown);
                }
                currentArtist = artist;
                if (musicTitleView != null) {
                    musicTitleView.setText(title);
                    musicArtistView.setText(artist);
                }
            } else if ("com.notification.ios13.from.music.action.change.state".equals(intent.getAction())) {
                // A missing extra reads as -1 and counts as not playing, as does any state other
                // than STATE_PLAYING, such as paused or buffering. The flag is kept even when
                // playIcon does not exist yet, so the next inflate shows the right icon.
                musicPlaying = intent.getIntExtra("music_state_change", -1) == PlaybackState.STATE_PLAYING;
                if (playIcon != null) {
                    playIcon.setImageResource(musicPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
                }
            }
        }
    };

    public TextView statusText;
    public ScreenStateReceiver screenStateReceiver;
    /**
     * Editor on appPrefs, created in onCreate. onDestroy and stopScreenRecording write through it,
     * so onCreate must have run before either of them.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * The ccenter_sharePref preferences, reopened on every onStartCommand so that a changed
     * ccenter_appToggle is read each time the service is started.
     */
    public SharedPreferences prefs;
    /**
     * Recorder settings as plain values, filled by restoreSettings from the default preferences
     * and read by startRecording. The string ones hold text such as the resolution, which is split
     * on x, or the bitrate label. The audio bitrate is an int in kbps, since startRecording
     * multiplies it by 1000.
     */
    public String videoCodecSetting, resolutionSetting, framerateSetting, iframeIntervalSetting, videoBitrateSetting;
    public String audioCodecSetting, aacProfileSetting, avcProfileSetting, audioChannelCountSetting;
    public int audioBitrateSetting, sampleRateSetting;


    /**
     * restoreSettings creates these spinners in code to carry ids. Each id's resource entry name,
     * such as video_codec, is the preference key. startRecording treats a null spinner as settings
     * never loaded and throws IllegalStateException for the required ones.
     */
    public NamedSpinner videoCodecSpinner, audioCodecSpinner;
    public NamedSpinner resolutionSpinner, audioBitrateSpinner;
    public NamedSpinner framerateSpinner, sampleRateSpinner;
    public NamedSpinner iframeIntervalSpinner, audioChannelCountSpinner;
    public NamedSpinner videoBitrateSpinner, aacProfileSpinner;
    public NamedSpinner avcProfileSpinner;

    /**
     * Copy of the ccenter_appToggle preference (default true), read in onStartCommand. onDestroy
     * sends the com.aya.restart broadcast only while it is true.
     */
    public boolean appEnabled;
    public ImageView musicIcon;
    public ImageView notificationIcon;
    public ImageView ringtoneIcon;
    public VerticalSeekBar musicSeekBar;
    public VerticalSeekBar notificationSeekBar;
    public VerticalSeekBar ringtoneSeekBar;
    public NamedSpinner countdownSpinner, orientationSpinner;
    public View soundExpandContainer;
    /**
     * Set by the panel's one-shot global layout listener once windowLocation holds the rest
     * position, and cleared when hideControlCenter removes the panel. Drag moves do not reposition
     * rootView before it is set, so the first frames of a drag only fade the wallpaper.
     */
    public boolean layoutMeasured = false;
    /**
     * Rest position of rootView on screen, as x then y, measured right after the panel's first
     * layout. The snap methods aim their bounce around it.
     */
    public int[] windowLocation = new int[2];
    public long gestureStartTime = 0L;
    /**
     * Time of the most recent ACTION_DOWN on the tab, in wall-clock milliseconds. Both the
     * one-second double-touch lockout and the 50 ms tap test on release measure from it.
     */
    public long lastTapTime = 0L;
    /**
     * Cleared for one second when two downs arrive within a second. While it is false,
     * onTouchEvent ignores every event, including the up that ends the touch.
     */
    public boolean touchEnabled = true;
    /**
     * True when the next drag move must inflate and add a fresh panel. Every up and cancel sets it
     * again, and the first move that builds the panel clears it.
     */
    public boolean needsViewSetup = true;
    /**
     * Shared with the GestureOverlayView created in onStartCommand. Its gesture location is 0 for
     * a right tab, 1 for left and 2 for bottom, and onTouchEvent and hideControlCenter pick their
     * direction from it.
     */
    public GestureSettings sideState = new GestureSettings();
    /**
     * Registered for ACTION_CLOSE_SYSTEM_DIALOGS in onCreate and unregistered in onDestroy.
     */
    public HomeKeyReceiver homeKeyReceiver = new HomeKeyReceiver();
    public View playContainer;
    public View previousContainer;
    public View nextContainer;
    public TextView musicTitleView;
    public TextView musicArtistView;
    public ImageView volumeIcon;
    public ImageView brightnessExpandIcon;
    public View brightnessExpandContainer;
    public VerticalSeekBar volumeSeekBar;
    public VerticalSeekBar brightnessExpandSeekBar;
    public ImageView ivAutoBrightness;
    public View musicTopContainer;
    public ImageView wallpaperView;
    public ImageView playIcon;
    public View topContainer1;
    public View topContainer2;

    /**
     * Asks the package manager for the package's info with no flags. Any package it knows gives
     * true, and NameNotFoundException gives false.
     */
    public static boolean isAppInstalled(ControlService controlService, String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * Binder returned to clients that bind in the same process. getService hands them this running
     * instance so they can call its public methods directly.
     */
    public class LocalBinder extends Binder {
        public LocalBinder() {
        }

        public ControlService getService() {
            return ControlService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    /**
     * Returning true asks the system to call onRebind rather than onBind when clients bind again
     * after all of them have unbound.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        return true;
    }

    /**
     * A visible panel is hidden on any configuration change, such as a rotation, because its rest
     * position in windowLocation and the static screen size were measured for the old layout.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.overlayShown) {
            hideControlCenter();
        }
    }

    /**
     * Recreates the recorder setting spinners and reads their saved values from the default
     * preferences. Each spinner id's entry name is the base key: the plain key holds a list
     * position, <name>_int an int value and <name>_string a text value. Only spinners with an
     * adapter get their position back, and here only the orientation spinner has one. The
     * with_audio switch is restored last and defaults to checked.
     */
    public void restoreSettings() {
        Log.e("aaaa", "service :- create");

        this.notificationHelper = new RecordingNotifier(this.getApplicationContext());
        this.videoCodecSpinner = new NamedSpinner(this);
        this.videoCodecSpinner.setId(R.id.video_codec);
        this.resolutionSpinner = new NamedSpinner(this);
        this.resolutionSpinner.setId(R.id.resolution);
        this.framerateSpinner = new NamedSpinner(this);
        this.framerateSpinner.setId(R.id.framerate);
        this.iframeIntervalSpinner = new NamedSpinner(this);
        this.iframeIntervalSpinner.setId(R.id.iframe_interval);
        this.videoBitrateSpinner = new NamedSpinner(this);
        this.videoBitrateSpinner.setId(R.id.video_bitrate);
        this.orientationSpinner = new NamedSpinner(this);
        this.orientationSpinner.setId(R.id.orientation);
        // This is the only spinner that receives items, so only its saved position can be restored
        // below. startRecording treats position 1 as portrait.
        this.orientationSpinner.setItems(this, R.array.orientations);
        this.countdownSpinner = new NamedSpinner(this);
        this.countdownSpinner.setId(R.id.countdown);
        this.audioCodecSpinner = new NamedSpinner(this);
        this.audioCodecSpinner.setId(R.id.audio_codec);
        this.avcProfileSpinner = new NamedSpinner(this);
        this.avcProfileSpinner.setId(R.id.avc_profile);
        this.audioBitrateSpinner = new NamedSpinner(this);
        this.audioBitrateSpinner.setId(R.id.audio_bitrate);
        this.sampleRateSpinner = new NamedSpinner(this);
        this.sampleRateSpinner.setId(R.id.sample_rate);
        this.aacProfileSpinner = new NamedSpinner(this);
        this.aacProfileSpinner.setId(R.id.aac_profile);
        this.audioChannelCountSpinner = new NamedSpinner(this);
        this.audioChannelCountSpinner.setId(R.id.audio_channel_count);
        this.audioSwitch = new SwitchButton(this);
        this.audioSwitch.setId(R.id.with_audio);

        NamedSpinner[] namedSpinners = {this.resolutionSpinner, this.framerateSpinner, this.iframeIntervalSpinner, this.videoBitrateSpinner, this.audioBitrateSpinner, this.sampleRateSpinner, this.audioChannelCountSpinner,
                this.videoCodecSpinner, this.audioCodecSpinner,
                this.avcProfileSpinner, this.aacProfileSpinner, this.orientationSpinner, countdownSpinner};
        SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        // The bound 13 equals the array's length. Adding or removing a spinner in the array means
        // changing the bound too; otherwise the loop misses entries or throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 13; i++) {
            NamedSpinner namedSpinner = namedSpinners[i];
            int resId = namedSpinner.getId();
            String entryName = getResources().getResourceEntryName(resId);
            // An unset key reads -1, which leaves the spinner's selection untouched.
            int position = defaultSp.getInt(entryName, -1);
            if (position >= 0 && namedSpinner.getAdapter() != null)
                namedSpinner.setSelectedPosition(position);

            int number = defaultSp.getInt(getResources().getResourceEntryName(resId) + "_int", -1);
            String text = defaultSp.getString(getResources().getResourceEntryName(resId) + "_string", null);
            // The int value is used only when no string was saved, and only audio_bitrate and
            // sample_rate take it. For example, audio_bitrate_int of 128 with no string sets
            // audioBitrateSetting to 128, which startRecording turns into 128000. Every other case
            // falls to the string branch, so a key with neither value sets its string field to
            // null.
            if (number != -1 && text == null) {
                if (entryName.equalsIgnoreCase("audio_bitrate"))
                    this.audioBitrateSetting = number;
                if (entryName.equalsIgnoreCase("sample_rate"))
                    this.sampleRateSetting = number;
            } else {
                if (entryName.equalsIgnoreCase("resolution"))
                    this.resolutionSetting = text;
                if (entryName.equalsIgnoreCase("framerate"))
                    this.framerateSetting = text;
                if (entryName.equalsIgnoreCase("iframe_interval"))
                    this.iframeIntervalSetting = text;
                if (entryName.equalsIgnoreCase("video_bitrate"))
                    this.videoBitrateSetting = text;
                if (entryName.equalsIgnoreCase("audio_channel_count"))
                    this.audioChannelCountSetting = text;
                if (entryName.equalsIgnoreCase("video_codec"))
                    this.videoCodecSetting = text;
                if (entryName.equalsIgnoreCase("audio_codec"))
                    this.audioCodecSetting = text;
                if (entryName.equalsIgnoreCase("avc_profile"))
                    this.avcProfileSetting = text;
                if (entryName.equalsIgnoreCase("aac_profile"))
                    this.aacProfileSetting = text;
            }
        }
        // The audio switch's key is the entry name of with_audio, and an unset key means recording
        // with audio.
        boolean withAudio = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getBoolean(getResources().getResourceEntryName(this.audioSwitch.getId()), true);
        this.audioSwitch.setChecked(withAudio);
    }

    public RecordingNotifier notificationHelper;

    @Override
    @SuppressLint({"NewApi"})
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(145);
        }
        // LockRestarterBroadcastReceiver gets an explicit broadcast carrying type lockservice. The
        // same type is first committed to appPrefs synchronously, so the value is on disk before
        // the broadcast goes out.
        Intent intent = new Intent(this, LockRestarterBroadcastReceiver.class);
        this.prefsEditor.putString("type", "lockservice");
        intent.putExtra("type", "lockservice");
        this.prefsEditor.commit();
        sendBroadcast(intent);
        // Each receiver registered in onCreate is removed here. The music receiver goes through
        // LocalBroadcastManager because it was registered there.
        unregisterReceiver(this.screenStateReceiver);
        if (this.appEnabled) {
            sendBroadcast(new Intent("com.aya.restart"));
        }
        if (this.homeKeyReceiver != null) {
            unregisterReceiver(this.homeKeyReceiver);
        }
        if (this.musicReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.musicReceiver);
        }
        // The torch is switched off with the same API level split as in launchShortcut: from 23
        // the CameraManager torch, below it the legacy Camera held in camera.
        if (this.torchOn) {
            this.torchOn = false;
            if (Build.VERSION.SDK_INT >= 23) {
                this.turnOffTorch();
            } else
                this.releaseCamera();
        }
        // A recording still running is stopped and saved, as the Stop action does.
        if (this.recording) {
            this.stopScreenRecording();
        }
        // A BadTokenException on the panel is logged and the flag is still cleared. Any other
        // exception from either removal jumps past stopForeground and stopSelf to the empty catch.
        try {
            if (this.overlayShown) {
                try {
                    this.windowHelper.windowManager.removeView(this.controlCenterView);
                } catch (WindowManager.BadTokenException e) {
                    Log.e("WindowViewErr", "CheckErrorAddView3", e);
                }
                this.overlayShown = false;
            }
            if (this.sideTabShown) {
                GestureOverlayView controller = this.overlayController;
                View tabView = controller.anchorView;
                // The tab is removed only while it is attached, since only then does it have a
                // window token.
                if (tabView != null && tabView.getWindowToken() != null) {
                    controller.windowManager.removeView(controller.anchorView);
                }
                this.sideTabShown = false;
            }
            // stopForeground(true) also removes the current foreground notification.
            stopForeground(true);
            stopSelf();
        } catch (Exception e) {
            // the service is going away anyway
        }
    }

    /**
     * Builds the foreground notification, measures the screen, and creates or refreshes the edge
     * tab. It runs on every start, including the restart that START_STICKY causes, so each step
     * tolerates repeats: the tab window is added once and only relaid out afterwards.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String side = "";
        Log.e("aaaa", "service :- onStartCommand");
        this.prefs = this.getSharedPreferences("ccenter_sharePref", Context.MODE_PRIVATE);
        this.appEnabled = this.prefs.getBoolean("ccenter_appToggle", true);
        // RecordingNotifier is the context for the intent, pending intent and builder here.
        // onCreate creates it, so onCreate must have run first.
        ContextWrapper notifierContext = this.notificationHelper;
        Intent mainIntent = new Intent(notifierContext, MainActivity.class);
        // The new-task flag is needed because the activity is started from outside an activity.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A repeat start updates the existing pending intent instead of creating another.
        PendingIntent contentIntent = PendingIntent.getActivity(notifierContext, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteViews = new RemoteViews(notifierContext.getPackageName(), R.layout.notification_view);
        remoteViews.setTextViewText(R.id.textView1, notifierContext.getResources().getString(R.string.app_name));
        remoteViews.setTextViewText(R.id.text2, "Click to stop" + notifierContext.getResources().getString(R.string.app_name));
        NotificationCompat.Builder foregroundBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 the builder is tied to the Recording channel id. Below 8 the channel
            // id is ignored and PRIORITY_HIGH applies.
            foregroundBuilder = new NotificationCompat.Builder(notifierContext, "Recording")
                    .setContentTitle(notifierContext.getResources().getString(R.string.app_name))
                    .setContentText("Click to stop " + notifierContext.getResources().getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContentIntent(contentIntent)
                    .setPriority(4)
                    .setDefaults(Notification.DEFAULT_ALL);
        } else {
            foregroundBuilder = new NotificationCompat.Builder(notifierContext, "Recording")
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContentTitle(notifierContext.getResources().getString(R.string.app_name))
                    .setContentText("Click to stop " + notifierContext.getResources().getString(R.string.app_name))
                    .setContentIntent(contentIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        // Foreground id 1 is posted first. showCallNotification then calls startForeground again
        // with id 8976 and its own notification.
        this.startForeground(1, foregroundBuilder.build());
        this.showCallNotification(null);
        Log.e("aaaa", "service :- getScreenSize");

        // The screen size is re-read on each start into the static fields that onTouchEvent
        // divides by and hideControlCenter offsets from.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        Log.e("aaaa", "service :- getScreenSize " + screenWidth + " " + screenHeight);

        Log.e("aaaa", "service :- commandAction");
        VariableStore store = new VariableStore(this.getApplicationContext());
        variableStore = store;
        try {
            // The tab side is kept under key "handler_position" in the "var_<package>" prefs. An
            // unset side is "right", the handler screen's default. A read failure leaves side
            // empty, which matches no side below, so no tab is created.
            store.prefs = store.context.getSharedPreferences("var_" + store.context.getPackageName(), Context.MODE_PRIVATE);
            side = store.prefs.getString("handler_position", "right");
        } catch (Exception e) {
            // keep the empty side when the store can't be read
        }
        // The side codes stored in sideState are 1 left, 0 right and 2 bottom. The first start
        // creates the tab view, which keeps the same sideState object, and adds its window. Later
        // starts change the location and call updateLayout on the existing view instead of adding
        // a second window.
        if (side.equals("left")) {
            sideState.setGestureLocation(1);
            if (this.overlayController != null) {
                this.overlayController.updateLayout();
            } else {
                this.overlayController = new GestureOverlayView(this, windowManager, sideState, this);
                this.overlayController.addToWindow();
                this.sideTabShown = true;
            }
        }
        if (side.equals("right")) {
            sideState.setGestureLocation(0);
            if (this.overlayController != null) {
                this.overlayController.updateLayout();
            } else {
                this.overlayController = new GestureOverlayView(this, windowManager, sideState, this);
                this.overlayController.addToWindow();
                this.sideTabShown = true;
            }
        }
        if (side.equals("bottom")) {
            sideState.setGestureLocation(2);
            if (this.overlayController == null) {
                this.overlayController = new GestureOverlayView(this, windowManager, sideState, this);
                this.overlayController.addToWindow();
                this.sideTabShown = true;
            } else {
                this.overlayController.updateLayout();
            }
        }
        // Command 5 carries TakeScreenShotActivity's capture consent on to ScreenshotService.
        if (intent != null && intent.getIntExtra("ulsan.korea.key.COMMAND", -1) == 5) {
            startForegroundService(new Intent(this, ScreenshotService.class).putExtras(intent));
        }
        // A killed service is recreated and this method runs again, possibly with a null intent.
        return START_STICKY;
    }

    /**
     * Builds video and audio encoder configs from the loaded settings, prepares the temp and
     * destination folders, and starts a ScreenRecorder on the given projection. Settings must have
     * been loaded by restoreSettings: a required spinner that is still null makes the method throw
     * IllegalStateException. Without a video codec no recorder is made and the projection is
     * stopped.
     */
    public void startRecording(MediaProjection screenMediaProjection) {
        // A null codec string, from a missing spinner or no saved value, skips the whole video
        // block and leads to the failure toast below.
        String videoCodec = this.videoCodecSpinner == null ? null : this.videoCodecSetting;
        VideoConfig videoConfig = null;
        if (videoCodec != null) {
            int width, height;
            int fps;
            int iFrameInterval;
            int bitRate;
            if (this.resolutionSpinner == null) {
                throw new IllegalStateException();
            }
            // The resolution text must be two numbers joined by x; anything else throws
            // IllegalArgumentException, and non-numeric parts throw NumberFormatException. With
            // 1280x720, orientation position 1 gives width 1280 and height 720, and any other
            // position gives width 720 and height 1280.
            String[] wxh = this.resolutionSetting.split("x");
            if (wxh.length != 2) {
                throw new IllegalArgumentException();
            }
            int[] videoDimensions = new int[]{Integer.parseInt(wxh[0]), Integer.parseInt(wxh[1])};
            boolean isPortrait = this.orientationSpinner != null && this.orientationSpinner.getSelectedItemPosition() == 1;
            width = videoDimensions[isPortrait ? 0 : 1];
            height = videoDimensions[isPortrait ? 1 : 0];
            if (this.framerateSpinner == null) {
                throw new IllegalStateException();
            }
            fps = Integer.parseInt(this.framerateSetting);
            // The key-frame interval falls back to 5 only when its spinner is null. With a spinner
            // present, the saved text must parse as an int.
            iFrameInterval = this.iframeIntervalSpinner != null ? Integer.parseInt(this.iframeIntervalSetting) : 5;
            if (this.videoBitrateSpinner == null) {
                throw new IllegalStateException();
            }
            int defaultRate = 0;
            // Bitrate labels map to kbps, which are then multiplied by 1000 to get bits per
            // second: Normal gives 5000 and so 5000000. The comparison ignores case, and a label
            // that matches none of them leaves the rate at 0.
            if (videoBitrateSetting.equalsIgnoreCase("Lowest"))
                defaultRate = 800;
            else if (videoBitrateSetting.equalsIgnoreCase("Low"))
                defaultRate = 1200;
            else if (videoBitrateSetting.equalsIgnoreCase("Normal"))
                defaultRate = 5000;
            else if (videoBitrateSetting.equalsIgnoreCase("Best"))
                defaultRate = 16000;
            else if (videoBitrateSetting.equalsIgnoreCase("Better"))
                defaultRate = 25000;
            bitRate = defaultRate * 1000;
            // The AVC profile and level come from AppSettings.toProfileLevel. The result may be
            // null, and the config receives it as is.
            MediaCodecInfo.CodecProfileLevel videoProfileLevel = this.avcProfileSpinner != null ? AppSettings.toProfileLevel(this.avcProfileSetting) : null;
            // video/avc is the H.264 MIME type handed to the encoder config.
            videoConfig = new VideoConfig(width, height, bitRate, fps, iFrameInterval, videoCodec, "video/avc", videoProfileLevel);
        }
        AudioConfig audioConfig = null;
        // When audioSwitch is unchecked, audioConfig stays null and the recorder gets null for
        // audio.
        if (this.audioSwitch.isChecked()) {
            String audioCodec = this.audioCodecSpinner == null ? null : this.audioCodecSetting;
            if (audioCodec != null) {
                if (this.audioBitrateSpinner == null) {
                    throw new IllegalStateException();
                }
                // The audio bitrate is saved in kbps, so 128 becomes 128000 bits per second.
                int audioBitrate = 1000 * this.audioBitrateSetting;
                if (this.sampleRateSpinner == null) {
                    throw new IllegalStateException();
                }
                int audioSampleRate = this.sampleRateSetting;
                if (this.audioChannelCountSpinner == null) {
                    throw new IllegalStateException();
                }
                // The channel count is saved as text and must parse as an int, for example 1 or 2.
                int audioChannelCount = Integer.parseInt(this.audioChannelCountSetting);
                if (this.aacProfileSpinner == null) {
                    throw new IllegalStateException();
                }

                MediaCodecInfo.CodecProfileLevel audioProfileLevel = AppSettings.toProfileLevel(this.aacProfileSetting);
                // A setting that toProfileLevel cannot map gives null, and AAC Main is used
                // instead. audio/mp4a-latm is the AAC MIME type.
                int audioProfile = audioProfileLevel == null ? MediaCodecInfo.CodecProfileLevel.AACObjectMain : audioProfileLevel.profile;
                audioConfig = new AudioConfig(audioCodec, "audio/mp4a-latm", audioBitrate, audioSampleRate, audioChannelCount, audioProfile);
            }
        }

        // Video is required. With no video config, a toast asks the user to set the parameters,
        // and the projection is stopped so nothing stays captured.
        if (videoConfig == null) {
            Toast.makeText(this, "Create Screen Recorder failure, Please open Record setup activity and set parameter", Toast.LENGTH_SHORT).show();
            screenMediaProjection.stop();
            return;
        }
        // Recordings are written under <external storage>/<folder_name>/My Temp and moved to the
        // matching My Video folder when stopped.
        String tempPath = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.folder_name) + "/My Temp";
        File mainDirectory = new File(tempPath);
        String destPath = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.folder_name) + "/My Video";
        File destDirectory = new File(destPath);


        // When the temp folder is missing and cannot be made, no recorder is built for this
        // projection, so it is stopped. A recorder that is already running is stopped with a toast.
        if (!mainDirectory.exists() && !mainDirectory.mkdirs()) {
            screenMediaProjection.stop();
            if (this.screenRecorder != null) {
                Toast.makeText(this, "Permission denied! Screen recorder is cancel", Toast.LENGTH_SHORT).show();
                this.stopScreenRecording();
            }
        } else {
            mainDirectory.mkdirs();
            destDirectory.mkdirs();
            // Both files are named Rec-<day-month-year_hour-minute-second>_<width>x<height>.mp4.
            // The date is formatted with Locale.US so the digits stay ASCII in any locale.
            final File tempFile = new File(mainDirectory, "Rec-" + (new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss", Locale.US)).format(new Date()) + "_" + videoConfig.width + "x" + videoConfig.height + ".mp4");
            final File destFile = new File(destDirectory, "Rec-" + (new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss", Locale.US)).format(new Date()) + "_" + videoConfig.width + "x" + videoConfig.height + ".mp4");
            this.recordingFile = tempFile;
            this.videoFile = destFile;
            screenRecorder = new ScreenRecorder(videoConfig, audioConfig, 1, screenMediaProjection, tempFile.getAbsolutePath());
            // RecordingSession, given this service and the temp file, is attached as the
            // recorder's callback before the start is posted.
            this.screenRecorder.callback = new RecordingSession(ControlService.this, tempFile);
            if (this.screenRecorder != null) {
                // The start runs on a handler for the calling thread's looper with no delay, so it
                // happens after this method returns. By then recording is already true and the
                // STOP receiver is registered, and stopScreenRecording undoes both.
                new Handler().postDelayed(new StartRecorderRunnable(this), 0L);
                this.recording = true;
                registerReceiver(this.stopRecordingReceiver, new IntentFilter("com.notification.ios13.action.STOP"));
            }

        }
    }

    /**
     * Receives tab touches from GestureOverlayView. A down may start a one-second lockout and
     * vibrates. Moves build the panel on first use, slide rootView with the finger and fade the
     * wallpaper in. Up and cancel either hide the panel after a quick tap or snap it to rest. The
     * right, left and bottom tabs differ only in the axis, the drag formula and the snap method.
     */
    @Override
    public void onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            long tapTime = System.currentTimeMillis();
            // a second touch within a second blocks gestures for a second
            if (tapTime - lastTapTime <= 1000) {
                touchEnabled = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        touchEnabled = true;
                    }
                }, 1000);
            }
            lastTapTime = tapTime;
        }
        if (touchEnabled) {
            // Location 0 is the right tab, which drags the panel in from the right; 1 is the left
            // tab; any other value, such as 2, is the bottom tab.
            int location = this.sideState.getGestureLocation();
            if (location == 0 || location == 1) {
                if (location != 1) {
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            // Vibration is on unless the preference key says false, and only if
                            // the device has a vibrator. From Android 8 it is a 100 ms one-shot at
                            // amplitude 25; below that it is a 500 ms vibrate.
                            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            if (getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).getBoolean("com.notification.ios13.center.controlcenter.vibration.enable", true) && v.hasVibrator()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    v.vibrate(VibrationEffect.createOneShot(100, 25));
                                } else {
                                    v.vibrate(500);
                                }
                            }

                            break;
                        case MotionEvent.ACTION_UP:
                            // Every release re-arms needsViewSetup, so the next drag inflates and
                            // adds a new panel window.
                            this.needsViewSetup = true;
                            // Calculate the duration since the last touch event of type ACTION_DOWN
                            long tapDuration = System.currentTimeMillis() - lastTapTime;

                            // Shorter than 50 ms means a tap, not a drag
                            if (tapDuration < 50L) {
                                // A tap while the panel is shown hides it; a tap with no panel
                                // shown does nothing.
                                if (!this.overlayShown)
                                    break;
                                this.hideControlCenter();
                                break;
                            }
                            try {
                                int[] panelLocation = new int[2];
                                // When no panel was built, rootView is null and this call throws.
                                // The catch then makes the tab visible again, and the same catch
                                // covers any other failure during the snap.
                                this.rootView.getLocationOnScreen(panelLocation);
                                int x = panelLocation[0];
                                int y = panelLocation[1];
                                // Snap the view back to its original position if needed
                                this.snapToLeft(x);
                                // Fade the wallpaper back in
                                this.showWallpaper();
                            } catch (Exception e) {
                                this.overlayController.makeVisible();
                                Log.e("aaaa", "saftrjtyhj" + e.getMessage());
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            this.needsViewSetup = true;
                            // Calculate the duration since the last touch event of type ACTION_DOWN
                            long tapDuration2 = System.currentTimeMillis() - lastTapTime;

                            // Shorter than 50 ms means a tap, not a drag
                            if (tapDuration2 < 50L) {
                                if (!this.overlayShown)
                                    break;
                                this.hideControlCenter();
                                break;
                            }
                            try {
                                int[] panelLocation = new int[2];
                                this.rootView.getLocationOnScreen(panelLocation);
                                int x = panelLocation[0];
                                int y = panelLocation[1];
                                // Snap the view back to its original position if needed
                                this.snapToLeft(x);
                                // Fade the wallpaper back in
                                this.showWallpaper();
                            } catch (Exception e) {
                                this.overlayController.makeVisible();
                                Log.e("aaaa", "sdgerg" + e.getMessage());
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // The first move of a touch inflates a fresh panel and adds its
                            // window. showOverlay also hides the tab and sets overlayShown.
                            if (this.needsViewSetup) {
                                this.setupControlCenterView((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                                this.showOverlay();
                                this.needsViewSetup = false;
                            }
                            // Alpha is 2 × (1 − x / screenWidth). With a width of 1080, a finger
                            // at 810 gives 2 × 0.25 = 0.5, and at 540 it reaches 1.0, so the
                            // wallpaper is fully shown by mid-screen.
                            float alpha = 2.0f * (1.0f - (ev.getRawX() / screenWidth));
                            this.wallpaperView.setAlpha(alpha);

                            // rootView is not moved until the first layout has recorded the rest
                            // position, so the snap targets are never taken from a dragged
                            // position.
                            if (!this.layoutMeasured || this.rootView == null)
                                break;
                            // The panel's left edge follows the finger's raw screen x.
                            this.rootView.setX(ev.getRawX());

                            break;
                    }
                } else {
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            // Same vibration rule as for the right tab.
                            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            if (getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).getBoolean("com.notification.ios13.center.controlcenter.vibration.enable", true) && v.hasVibrator()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    v.vibrate(VibrationEffect.createOneShot(100, 25));
                                } else {
                                    v.vibrate(500);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            this.needsViewSetup = true;
                            // Calculate the duration since the last touch event of type ACTION_DOWN
                            long tapDuration = System.currentTimeMillis() - lastTapTime;

                            // Shorter than 50 ms means a tap, not a drag
                            if (tapDuration < 50L) {
                                if (!this.overlayShown)
                                    break;
                                this.hideControlCenter();
                                break;
                            }
                            try {
                                int[] panelLocation = new int[2];
                                this.rootView.getLocationOnScreen(panelLocation);
                                int x = panelLocation[0];
                                int y = panelLocation[1];
                                // Snap the view back to its original position if needed
                                this.snapToRight(x);
                                // Fade the wallpaper back in
                                this.showWallpaper();
                            } catch (Exception e) {
                                Log.e("aaaa", "bvbcbfg" + e.getMessage());
                                this.overlayController.makeVisible();
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            this.needsViewSetup = true;
                            // Calculate the duration since the last touch event of type ACTION_DOWN
                            long tapDuration2 = System.currentTimeMillis() - lastTapTime;

                            // Shorter than 50 ms means a tap, not a drag
                            if (tapDuration2 < 50L) {
                                if (!this.overlayShown)
                                    break;
                                this.hideControlCenter();
                                break;
                            }
                            try {
                                int[] panelLocation = new int[2];
                                this.rootView.getLocationOnScreen(panelLocation);
                                int x = panelLocation[0];
                                int y = panelLocation[1];
                                // Snap the view back to its original position if needed
                                this.snapToRight(x);
                                // Fade the wallpaper back in
                                this.showWallpaper();
                            } catch (Exception e) {
                                Log.e("aaaa", "v cffdfdf" + e.getMessage());
                                this.overlayController.makeVisible();
                            }
                            break;

                        // For the left tab the alpha is 2 × x / screenWidth. With a width of 1080,
                        // a finger at 270 gives 0.5 and a finger at 540 gives 1.0.
                        case MotionEvent.ACTION_MOVE:
                            if (this.needsViewSetup) {
                                this.setupControlCenterView((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                                this.showOverlay();
                                this.needsViewSetup = false;
                            }
                            // Calculate and set the alpha based on the x-coordinate of the touch event
                            this.wallpaperView.setAlpha(2.0F * ev.getRawX() / screenWidth);

                            // Check if the layout has been measured and the root view is not null
                            if (!this.layoutMeasured || this.rootView == null)
                                break;

                            // The panel's right edge follows the finger, so x is the finger's
                            // position minus the panel's width.
                            this.rootView.setX(ev.getRawX() - this.rootView.getWidth());
                            break;
                    }
                }
            } else {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        if (getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).getBoolean("com.notification.ios13.center.controlcenter.vibration.enable", true) && v.hasVibrator()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                v.vibrate(VibrationEffect.createOneShot(100, 25));
                            } else {
                                v.vibrate(500);
                            }
                        }
                        break;
                    // For the bottom tab, cancel and up are handled the same way and snap along
                    // the vertical axis.
                    case MotionEvent.ACTION_CANCEL:
                        this.needsViewSetup = true;
                        // Calculate the duration since the last touch event of type ACTION_DOWN
                        long tapDuration2 = System.currentTimeMillis() - lastTapTime;

                        // Shorter than 50 ms means a tap, not a drag
                        if (tapDuration2 < 50L) {
                            if (!this.overlayShown)
                                break;
                            this.hideControlCenter();
                            break;
                        }
                        try {
                            int[] panelLocation = new int[2];
                            this.rootView.getLocationOnScreen(panelLocation);
                            int x = panelLocation[0];
                            int y = panelLocation[1];
                            // Snap the view back to its original position if needed
                            this.snapVertical(y);
                            // Fade the wallpaper back in
                            this.showWallpaper();
                        } catch (Exception e) {
                            Log.e("aaaa", "dsdddd " + e.getMessage());
                            this.overlayController.makeVisible();
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        this.needsViewSetup = true;
                        // Calculate the duration since the last touch event of type ACTION_DOWN
                        long tapDuration = System.currentTimeMillis() - lastTapTime;

                        // Shorter than 50 ms means a tap, not a drag
                        if (tapDuration < 50L) {
                            if (!this.overlayShown)
                                break;
                            this.hideControlCenter();
                            break;
                        }
                        try {
                            int[] panelLocation = new int[2];
                            this.rootView.getLocationOnScreen(panelLocation);
                            int x = panelLocation[0];
                            int y = panelLocation[1];
                            // Snap the view back to its original position if needed
                            this.snapVertical(y);
                            // Fade the wallpaper back in
                            this.showWallpaper();
                        } catch (Exception e) {
                            Log.e("aaaa", "cvvsdfv " + e.getMessage());
                            this.overlayController.makeVisible();
                        }
                        break;

                    // For the bottom tab the alpha is 2 × (1 − y / screenHeight). With a height of
                    // 2000, a finger at 1500 gives 0.5 and a finger at 1000 gives 1.0. The panel's
                    // top edge follows the finger's raw y.
                    case MotionEvent.ACTION_MOVE:
                        if (this.needsViewSetup) {
                            this.setupControlCenterView((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                            this.showOverlay();
                            this.needsViewSetup = false;
                        }
                        // Calculate and set the alpha based on the y-coordinate of the touch event
                        this.wallpaperView.setAlpha(2.0F * (1.0F - ev.getRawY() / screenHeight));

                        // Check if the layout has been measured and the root view is not null
                        if (this.layoutMeasured && this.rootView != null) {
                            this.rootView.setY(ev.getRawY());
                        }
                        break;
                }
            }
        }
    }

    /**
     * Inflates a new panel hierarchy and binds every control in it: backdrop touch and Back
     * handling, the chosen background, the shortcut slots, system toggles tinted from the current
     * state, brightness, volume and media controls. Each call replaces controlCenterView and all
     * the view fields, and it must run before showOverlay adds the window.
     */
    public final void setupControlCenterView(LayoutInflater layoutInflater) {
        Log.e("aaaa", "service :- setupControlView");
        // Inflated with no parent, so the window layout params come only from showOverlay.
        this.controlCenterView = layoutInflater.inflate(R.layout.control_center_view, null);
        this.statusText = this.controlCenterView.findViewById(R.id.tv_status);
        // The immersive sticky flags hide the status and navigation bars while the panel window is
        // up, and let the layout extend under them.
        this.controlCenterView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Backdrop taps close the innermost open layer, in this order: the whole panel when
        // rootView shows, else the timeout picker, else the expanded brightness panel, else the
        // expanded sound panel. Returning true consumes every touch that reaches the backdrop.
        this.controlCenterView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
                        hideControlCenter();
                    } else if (screenTimeoutContainer != null && screenTimeoutContainer.getVisibility() == View.VISIBLE) {
                        hideTimeoutPicker();
                    } else if (brightnessExpandContainer != null && brightnessExpandContainer.getVisibility() == View.VISIBLE) {
                        brightnessExpandContainer.animate()
                                .scaleX(0f)
                                .scaleY(0f)
                                .setDuration(150)
                                .setListener(new HideBrightnessPanelAnimatorListener(ControlService.this));

                        if (rootView != null) {
                            rootView.setVisibility(View.VISIBLE);
                            rootView.setScaleX(0f);
                            rootView.setScaleY(0f);
                            rootView.animate()
                                    .scaleX(0f)
                                    .scaleY(0f)
                                    .setDuration(150)
                                    .setListener(new ShowPanelAfterBrightnessAnimatorListener(ControlService.this));
                        }
                    } else if (soundExpandContainer != null && soundExpandContainer.getVisibility() == View.VISIBLE) {
                        soundExpandContainer.animate()
                                .scaleX(0f)
                                .scaleY(0f)
                                .setDuration(150)
                                .setListener(new HideSoundPanelAnimatorListener(ControlService.this));

                        if (rootView != null) {
                            rootView.setVisibility(View.VISIBLE);
                            rootView.setScaleX(0f);
                            rootView.setScaleY(0f);
                            rootView.animate()
                                    .scaleX(0f)
                                    .scaleY(0f)
                                    .setDuration(150)
                                    .setListener(new ShowViewAnimatorListener(ControlService.this));
                        }
                    }
                }
                return true;
            }
        });
        try {
            this.wallpaperView = this.controlCenterView.findViewById(R.id.iv_wallpaper);
            // The wallpaper starts transparent. Drag moves raise its alpha, and showWallpaper
            // finishes the fade.
            this.wallpaperView.setAlpha(0f);
            int backgroundType = this.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).getInt("com.notification.ios13.center.controlcenter.control.bg", 0);
            // Background pref: 0 is the bundled image, 1 the system wallpaper, 2 translucent
            // black, and 3 loads the stored "...bg.link" image with Glide. Any other value
            // leaves the view empty.
            if (backgroundType == 0) {
                this.wallpaperView.setImageResource(R.drawable.wallpaper);
            } else if (backgroundType == 1) {
                this.wallpaperView.setImageDrawable(WallpaperManager.getInstance(this).getDrawable());
            } else if (backgroundType == 2) {
                this.wallpaperView.setBackgroundResource(R.color.black_translucent);
            } else if (backgroundType == 3) {
                Glide.with(this).load(this.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).getString("com.notification.ios13.center.controlcenter.control.bg.link", "")).into(this.wallpaperView);
            }
        } catch (Exception e) {
            Log.e("aaaa", "sssdavfdd" + e.getMessage());
            Toast.makeText(this, this.getText(R.string.record_error), Toast.LENGTH_SHORT).show();
        }
        this.rootView = this.controlCenterView.findViewById(R.id.root_view);
        // Runs once after the first layout to store the rest position in windowLocation and set
        // layoutMeasured. It removes itself first, so later layouts caused by dragging rootView
        // cannot overwrite the rest position.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View root = ControlService.this.rootView;
                if (root != null) {
                    root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ControlService.this.rootView.getLocationOnScreen(windowLocation);
                    layoutMeasured = true;
                }
            }
        });
        // Focus in touch mode lets the key listener below receive Back while the panel window has
        // focus.
        this.controlCenterView.setFocusableInTouchMode(true);
        this.controlCenterView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Keys other than Back are passed on.
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                ControlService.this.hideControlCenter();
                return true;
            }
        });
        Log.e("aaaa", "service :- setupCustomBtnView");

        // The eight slots are collected in row order, 11 to 14 and then 21 to 24, so the list
        // index equals the shortcut index that onClick uses. The second row starts as GONE, and
        // each slot is shown only when an entry exists for it; for example, five entries show
        // slots 0 to 4.
        ArrayList<View> slotContainers = new ArrayList<>();
        List<ImageView> slotIcons = new ArrayList<>();
        // One ScaleTouchListener instance serves all eight slots.
        this.bottomTouchListener = new ScaleTouchListener(this);
        View v = this.controlCenterView.findViewById(R.id.bottom_container_11);
        slotContainers.add(v);
        v.setOnClickListener(this);
        View iv = this.controlCenterView.findViewById(R.id.bottom_iv_11);
        slotIcons.add((ImageView) iv);
        v = this.controlCenterView.findViewById(R.id.bottom_container_12);
        slotContainers.add(v);
        v.setOnClickListener(this);
        iv = this.controlCenterView.findViewById(R.id.bottom_iv_12);
        slotIcons.add((ImageView) iv);
        v = this.controlCenterView.findViewById(R.id.bottom_container_13);
        slotContainers.add(v);
        v.setOnClickListener(this);
        iv = this.controlCenterView.findViewById(R.id.bottom_iv_13);
        slotIcons.add((ImageView) iv);
        v = this.controlCenterView.findViewById(R.id.bottom_container_14);
        slotContainers.add(v);
        v.setOnClickListener(this);
        iv = this.controlCenterView.findViewById(R.id.bottom_iv_14);
        slotIcons.add((ImageView) iv);
        v = this.controlCenterView.findViewById(R.id.bottom_container_21);
        slotContainers.add(v);
        v.setOnClickListener(this);
        v.setVisibility(View.GONE);
        iv = this.controlCenterView.findViewById(R.id.bottom_iv_21);
        slotIcons.add((ImageView) iv);
        v = this.controlCenterView.findViewById(R.id.bottom_container_22);
        slotContainers.add(v);
        v.setOnClickListener(this);
        v.setVisibility(View.GONE);
        iv = this.controlCenterView.findViewById(R.id.bottom_iv_22);
        slotIcons.add((ImageView) iv);
        v = this.controlCenterView.findViewById(R.id.bottom_container_23);
        slotContainers.add(v);
        v.setOnClickListener(this);
        v.setVisibility(View.GONE);
        iv = this.controlCenterView.findViewById(R.id.bottom_iv_23);
        slotIcons.add((ImageView) iv);
        v = this.controlCenterView.findViewById(R.id.bottom_container_24);
        slotContainers.add(v);
        v.setOnClickListener(this);
        v.setVisibility(View.GONE);
        iv = this.controlCenterView.findViewById(R.id.bottom_iv_24);
        slotIcons.add((ImageView) iv);

        slotContainers.get(0).setOnTouchListener(this.bottomTouchListener);
        slotContainers.get(1).setOnTouchListener(this.bottomTouchListener);
        slotContainers.get(2).setOnTouchListener(this.bottomTouchListener);
        slotContainers.get(3).setOnTouchListener(this.bottomTouchListener);
        slotContainers.get(4).setOnTouchListener(this.bottomTouchListener);
        slotContainers.get(5).setOnTouchListener(this.bottomTouchListener);
        slotContainers.get(6).setOnTouchListener(this.bottomTouchListener);
        slotContainers.get(7).setOnTouchListener(this.bottomTouchListener);

        // The saved JSON list, when present, replaces the list object. With none saved, four
        // built-ins fill the first row: flash, calculator, camera and clock.
        this.shortcutItems.clear();
        Gson gson = new Gson();
        String savedApps = getSharedPreferences("com.notification.ios13.applist.pref", Context.MODE_PRIVATE).getString("com.notification.ios13.applist.db", null);
        if (savedApps != null) {
            this.shortcutItems = gson.fromJson(savedApps, new ControlListTypeToken(this).getType());
        } else {
            this.shortcutItems.add(new AppEntry(0, "default_flash", this.getResources().getString(R.string.default_flash), R.drawable.ic_flash));
            this.shortcutItems.add(new AppEntry(0, "default_calculator", this.getResources().getString(R.string.default_calculator), R.drawable.ic_calculator));
            this.shortcutItems.add(new AppEntry(0, "default_camera", this.getResources().getString(R.string.default_camera), R.drawable.ic_camera));
            this.shortcutItems.add(new AppEntry(0, "default_clock", this.getResources().getString(R.string.default_clock), R.drawable.ic_clock));
        }
        for (int slot = 0; slot < this.shortcutItems.size(); slot++) {
            slotContainers.get(slot).setVisibility(View.VISIBLE);
            AppEntry itemModel = this.shortcutItems.get(slot);
            // Type 0 entries are built-ins drawn from their stored drawable. Other types are
            // installed apps shown with their launcher icon, or with this app's own icon when the
            // package is gone.
            if (itemModel.type == 0) {
                slotIcons.get(slot).setImageResource(itemModel.iconRes);
                if ("default_flash".equalsIgnoreCase(itemModel.packageName)) {
                    // The flash slot's views are kept so that updateFlashButton can repaint the
                    // slot after a toggle; it is painted now from torchOn.
                    this.flashContainer = slotContainers.get(slot);
                    this.flashIcon = slotIcons.get(slot);
                    this.updateFlashButton();
                }
                if ("default_record".equalsIgnoreCase(itemModel.packageName)) {
                    // The record slot is tinted with the recording color and blinks while a
                    // capture runs; otherwise it is white and still.
                    this.recordIcon = slotIcons.get(slot);
                    if (this.recording) {
                        if (this.recordIcon != null) {
                            this.recordIcon.setColorFilter(this.getResources().getColor(R.color.recording_color), PorterDuff.Mode.MULTIPLY);
                            this.recordIcon.setAnimation(AnimationUtils.loadAnimation(this, R.anim.blinking_efffect));
                        }
                    } else {
                        if (this.recordIcon != null) {
                            this.recordIcon.setColorFilter(this.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                            this.recordIcon.clearAnimation();
                        }
                    }
                }
            } else {
                ImageView icon = slotIcons.get(slot);
                Drawable drawable = null;
                try {
                    drawable = this.getPackageManager().getApplicationIcon(itemModel.packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("aaaa", "kkkck" + e.getMessage());
                    e.printStackTrace();
                    drawable = ContextCompat.getDrawable(this, R.mipmap.ic_launcher);
                }
                icon.setImageDrawable(drawable);
            }
        }

        //************************************************************************************** Top left container 1
        Log.e("aaaa", "service :- setupTopLeftViews");
        this.topContainer1 = this.controlCenterView.findViewById(R.id.top_container_1);
        this.layoutAirplaneMode = this.controlCenterView.findViewById(R.id.layout_imAirPlaneMode);
        this.layoutAirplaneMode.setOnTouchListener(new AirplaneModeTouchListener(this));

        this.imAirplaneMode = this.controlCenterView.findViewById(R.id.imAirPlaneMode);
        // Each toggle's background is tinted from the system state read at inflate time. An on
        // state uses OVERLAY with an accent color, and an off state uses MULTIPLY with white.
        if (isAirplaneModeOn(this)) {
            if (this.layoutAirplaneMode != null) {
                this.layoutAirplaneMode.getBackground().setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.OVERLAY);
            }
        } else if (this.layoutAirplaneMode != null) {
            this.layoutAirplaneMode.getBackground().setColorFilter(this.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        }
        this.layoutLocation = this.controlCenterView.findViewById(R.id.layout_imLocation);
        this.layoutLocation.setOnTouchListener(new LocationSettingsTouchListener(this));

        this.imLocation = this.controlCenterView.findViewById(R.id.imLocation);
        // Location counts as on only when the gps provider is enabled. A missing service or any
        // error shows it as off.
        boolean gpsEnabled = false;
        try {
            LocationManager service = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            gpsEnabled = service.isProviderEnabled("gps");
        } catch (Exception e) {
            Log.e("aaaa", "asssfsdd " + e.getMessage());
        }
        if (gpsEnabled) {
            if (this.layoutLocation != null) {
                this.layoutLocation.getBackground().setColorFilter(this.getResources().getColor(R.color.check_box_color_checked), PorterDuff.Mode.OVERLAY);
            }
        } else if (this.layoutLocation != null) {
            this.layoutLocation.getBackground().setColorFilter(this.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        }

        this.layoutWifi = this.controlCenterView.findViewById(R.id.layout_imWifi);
        this.layoutWifi.setOnTouchListener(new WifiToggleTouchListener(this));
        this.imWifi = this.controlCenterView.findViewById(R.id.imWifi);
        if (isWifiEnabled()) {
            if (this.layoutWifi != null) {
                this.layoutWifi.getBackground().setColorFilter(this.getResources().getColor(R.color.icon_flash_on), PorterDuff.Mode.OVERLAY);
            }
        } else if (this.layoutWifi != null) {
            this.layoutWifi.getBackground().setColorFilter(this.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        }
        this.layoutBluetooth = this.controlCenterView.findViewById(R.id.layout_imBluetooth);
        this.layoutBluetooth.setOnTouchListener(new BluetoothTouchListener(this));

        this.imBluetooth = this.controlCenterView.findViewById(R.id.imBluetooth);
        if (this.isBluetoothEnabled()) {
            if (this.layoutBluetooth != null) {
                this.layoutBluetooth.getBackground().setColorFilter(this.getResources().getColor(R.color.link_text_dark), PorterDuff.Mode.OVERLAY);
            }
        } else if (this.layoutBluetooth != null) {
            this.layoutBluetooth.getBackground().setColorFilter(this.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        }

        Log.e("aaaa", "service :- setupRotateView");
        this.layoutRotate = this.controlCenterView.findViewById(R.id.layout_rotate);
        this.imLock = this.controlCenterView.findViewById(R.id.imLock);
        this.imCircleArrow = this.controlCenterView.findViewById(R.id.imCircleArrow);
        if (this.isAutoRotateEnabled()) {
            this.imLock.setImageLevel(2);
            this.imCircleArrow.setImageLevel(2);
            this.layoutRotate.getBackground().setColorFilter(this.getResources().getColor(R.color.white), PorterDuff.Mode.SRC);
            this.imLock.setColorFilter(this.getResources().getColor(R.color.recording_color), PorterDuff.Mode.MULTIPLY);
            this.imCircleArrow.setColorFilter(this.getResources().getColor(R.color.recording_color), PorterDuff.Mode.MULTIPLY);
        } else {
            this.imLock.setImageLevel(1);
            this.imCircleArrow.setImageLevel(1);
            this.layoutRotate.getBackground().setColorFilter(this.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
            this.imLock.setColorFilter(this.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
            this.imCircleArrow.setColorFilter(this.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        }
        this.layoutRotate.setOnTouchListener(new RotationToggleTouchListener(this));


        Log.e("aaaa", "service :- setupDND");
        this.layoutDnd = this.controlCenterView.findViewById(R.id.layout_DND);
        this.imDnd = this.controlCenterView.findViewById(R.id.imDND);
        if (this.isSilentMode()) {
            this.layoutDnd.getBackground().setColorFilter(
                    this.getResources().getColor(R.color.white),
                    PorterDuff.Mode.SRC
            );
            this.imDnd.setColorFilter(
                    this.getResources().getColor(R.color.link_text_dark),
                    PorterDuff.Mode.MULTIPLY
            );
        } else {
            this.layoutDnd.getBackground().setColorFilter(
                    this.getResources().getColor(R.color.white),
                    PorterDuff.Mode.MULTIPLY
            );
            this.imDnd.setColorFilter(
                    this.getResources().getColor(R.color.white),
                    PorterDuff.Mode.MULTIPLY
            );
        }
        this.layoutDnd.setOnTouchListener(new DndTouchListener(this));

        Log.e("aaaa", "service :- setupScreenTimeOut");
        this.layoutScreenTimeout = this.controlCenterView.findViewById(R.id.layout_ScrTimeOut);
        this.screenTimeoutContainer = this.controlCenterView.findViewById(R.id.screen_timeout_container);
        this.timeout15sText = this.controlCenterView.findViewById(R.id.tv_screen_timeout_15s);
        this.timeout30sText = this.controlCenterView.findViewById(R.id.tv_screen_timeout_30s);
        this.timeout1mText = this.controlCenterView.findViewById(R.id.tv_screen_timeout_1m);
        this.timeout2mText = this.controlCenterView.findViewById(R.id.tv_screen_timeout_2m);
        this.timeout5mText = this.controlCenterView.findViewById(R.id.tv_screen_timeout_5m);
        this.timeout10mText = this.controlCenterView.findViewById(R.id.tv_screen_timeout_10m);

        this.layoutScreenTimeout.setOnTouchListener(new TimeoutSelectTouchListener(this));


        //************************************************************************************** Screen brightness
        Log.e("aaaa", "service :- setupScreenBrightness");

        this.brightnessSeekBar = this.controlCenterView.findViewById(R.id.sb_brightness);
        this.brightnessIcon = this.controlCenterView.findViewById(R.id.iv_brightness);

        this.brightnessExpandContainer = this.controlCenterView.findViewById(R.id.brightness_expand_container);
        this.brightnessExpandSeekBar = this.controlCenterView.findViewById(R.id.sb_brightness_expand);
        this.brightnessExpandIcon = this.controlCenterView.findViewById(R.id.iv_brightness_expand);
        this.ivAutoBrightness = this.controlCenterView.findViewById(R.id.iv_auto_brightness);
        this.ivAutoBrightness.setOnClickListener(new AutoBrightnessClickListener(this));

        // The expanded bar and the compact bar have different listeners, and only the compact bar
        // is set to the current brightness here.
        this.brightnessExpandSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        try {
            // Brightness is read from the system setting, which runs from 0 to 255, and the icon
            // is picked by thirds: below 85 ic_brightness3, 85 to 169 ic_brightness2, 170 and
            // above ic_brightness1. For example, 120 shows ic_brightness2. A read failure leaves
            // the bar and icon as inflated.
            int brightness = Settings.System.getInt(this.getContentResolver(), "screen_brightness");
            this.brightnessSeekBar.setProgress(brightness);
            if (brightness < 85) {
                this.brightnessIcon.setImageResource(R.drawable.ic_brightness3);
            } else if (brightness >= 85 && brightness < 170) {
                this.brightnessIcon.setImageResource(R.drawable.ic_brightness2);
            } else {
                this.brightnessIcon.setImageResource(R.drawable.ic_brightness1);
            }
        } catch (Exception e) {
            Log.e("aaaa", "bghhn" + e.getMessage());
        }

        this.brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessIconSeekListener(this));
        this.brightnessSeekBar.setOnTouchListener(new ControlTouchListener(this));

        //************************************************************************************** Sound
        Log.e("aaaa", "service :- setupScreenSounds");

        this.volumeSeekBar = this.controlCenterView.findViewById(R.id.sb_volume);
        this.musicSeekBar = this.controlCenterView.findViewById(R.id.sb_sound_music_expand);
        this.notificationSeekBar = this.controlCenterView.findViewById(R.id.sb_sound_notification_expand);
        this.ringtoneSeekBar = this.controlCenterView.findViewById(R.id.sb_sound_ringtone_expand);

        this.volumeIcon = this.controlCenterView.findViewById(R.id.iv_volume);
        this.musicIcon = this.controlCenterView.findViewById(R.id.iv_sound_music_expand);
        this.notificationIcon = this.controlCenterView.findViewById(R.id.iv_sound_notification_expand);
        this.ringtoneIcon = this.controlCenterView.findViewById(R.id.iv_sound_ringtone_expand);

        this.soundExpandContainer = this.controlCenterView.findViewById(R.id.sound_expand_container);


        AudioManager audioManager = (AudioManager) (this.getSystemService(Context.AUDIO_SERVICE));
        // The volume bar spans the music stream's range, and the icon is chosen by integer thirds
        // of it. With a maximum of 15 the cuts are 5 and 10, so 4 shows ic_volume3, 7 shows
        // ic_volume2 and 12 shows ic_volume.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        this.volumeSeekBar.setMax(maxVolume);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        this.volumeSeekBar.setProgress(currentVolume);
        if (currentVolume < maxVolume / 3) {
            this.volumeIcon.setImageResource(R.drawable.ic_volume3);
        } else if (currentVolume >= maxVolume / 3 && currentVolume < maxVolume * 2 / 3) {
            this.volumeIcon.setImageResource(R.drawable.ic_volume2);
        } else {
            this.volumeIcon.setImageResource(R.drawable.ic_volume);
        }

        this.volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, audioManager, maxVolume));
        this.volumeSeekBar.setOnTouchListener(new VolumeTouchListener(this));

        //************************************************************************************** Music
        Log.e("aaaa", "service :- setupMusicView");

        this.musicTitleView = this.controlCenterView.findViewById(R.id.tvMusicTitle);
        this.musicArtistView = this.controlCenterView.findViewById(R.id.tvMusicArtist);
        this.previousContainer = this.controlCenterView.findViewById(R.id.iv_previous_container);
        this.nextContainer = this.controlCenterView.findViewById(R.id.iv_next_container);
        this.playContainer = this.controlCenterView.findViewById(R.id.iv_play_container);
        this.playIcon = this.controlCenterView.findViewById(R.id.iv_play);

        this.musicTopContainer = this.controlCenterView.findViewById(R.id.music_top_container);
        this.topContainer2 = this.controlCenterView.findViewById(R.id.top_container_2);


        // A click listener makes this container clickable, so touches on it are consumed there
        // instead of reaching the backdrop listener that would hide the panel.
        this.topContainer2.setOnClickListener(new NoOpClickListener(this));

        // musicReceiver keeps these fields on every broadcast, so the panel shows the last title
        // and state. Selecting the views lets marquee-ellipsized text scroll.
        this.musicTitleView.setText(this.currentTitle);
        this.musicTitleView.setSelected(true);
        this.musicArtistView.setText(this.currentArtist);
        this.musicArtistView.setSelected(true);
        if (this.musicPlaying) {
            this.playIcon.setImageResource(R.drawable.ic_pause);
        } else {
            this.playIcon.setImageResource(R.drawable.ic_play);
        }
        this.playIcon.setOnClickListener(new PlayPauseClickListener(this));
        this.nextContainer.setOnClickListener(new MusicForwardClickListener(this));
        this.previousContainer.setOnClickListener(new MusicPreviousClickListener(this));
        this.musicTopContainer.setOnClickListener(new MusicOpenClickListener(this));
        this.musicTopContainer.setOnLongClickListener(new MusicLongClickListener(this));

    }

    /**
     * Reads the airplane-mode flag through Settings.System. Any nonzero value means on, and a read
     * failure is logged and treated as off.
     */
    public static boolean isAirplaneModeOn(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), "airplane_mode_on", 0) != 0;
        } catch (Exception e) {
            Log.e("aaaa", "fbfnfbn " + e.getMessage());
            return false;
        }
    }

    /**
     * Marks the panel as shown, hides the tab, and adds controlCenterView as a full-screen
     * translucent overlay window. From Android 8 the type must be TYPE_APPLICATION_OVERLAY; older
     * releases use TYPE_SYSTEM_ALERT. With no flags set the window can take focus, which the
     * panel's Back key handling relies on.
     */
    public final void showOverlay() {
        this.overlayShown = true;
        this.overlayController.hide();
        WindowManager.LayoutParams layoutParams;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT);
        } else {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, 0, PixelFormat.TRANSLUCENT);
        }
        try {
            windowManager.addView(controlCenterView, layoutParams);
        } catch (Exception e) {
            Log.e("aaaa", "asfdsgg " + e.getMessage());
        }
    }

    /**
     * Completes the wallpaper fade over 500 ms, starting from whatever alpha the drag left.
     */
    public final void showWallpaper() {
        this.wallpaperView.animate()
                .alpha(1f)
                .setDuration(500);
    }

    /**
     * left is the panel's current left edge on screen. If it is right of rest, the panel goes over
     * 300 ms to 20 px left of rest, otherwise over 100 ms to 15 px right of rest, and the listener
     * takes over from there. Example: with rest 0, release at 300 moves it to -20.
     */
    public final void snapToLeft(int left) {
        this.overlayShown = true;
        this.overlayController.hide();
        if (left > this.windowLocation[0]) {
            if (this.rootView != null) {
                this.rootView.animate()
                        .x(this.windowLocation[0] - 20)
                        .setDuration(300)
                        .setListener(new ShakeXRightAnimatorListener(this));
            }
        } else {
            if (this.rootView != null) {
                this.rootView.animate()
                        .x(this.windowLocation[0] + 15)
                        .setDuration(100)
                        .setListener(new ShakeXLeftAnimatorListener(this));
            }
        }
    }

    /**
     * Mirror of snapToLeft for the left tab. A panel left of rest moves over 300 ms to 20 px right
     * of rest; otherwise it moves over 100 ms to 15 px left of rest, and the listener takes over
     * from there. Example: with rest 0, a release at -300 moves it to 20.
     */
    public final void snapToRight(int left) {
        this.overlayShown = true;
        this.overlayController.hide();
        if (left < this.windowLocation[0]) {
            if (this.rootView != null) {
                this.rootView.animate()
                        .x(this.windowLocation[0] + 20)
                        .setDuration(300)
                        .setListener(new ShakeLeftAnimatorListener(this));
            }
        } else {
            if (this.rootView != null) {
                this.rootView.animate()
                        .x(this.windowLocation[0] - 15)
                        .setDuration(100)
                        .setListener(new ShakeRightAnimatorListener(this));
            }
        }
    }

    /**
     * top is the panel's top edge. If it is below rest, it goes over 350 ms to rest - 15, otherwise
     * over 250 ms to rest + 15. Example: with rest 400, release at 900 moves it to 385.
     */
    public final void snapVertical(int top) {
        this.overlayShown = true;
        this.overlayController.hide();
        if (top > this.windowLocation[1]) {
            if (this.rootView != null) {
                this.rootView.animate()
                        .y(this.windowLocation[1] - 15)
                        .setDuration(350)
                        .setListener(new ShakeYUpAnimatorListener(this));
            }
        } else {
            if (this.rootView != null) {
                this.rootView.animate()
                        .y(this.windowLocation[1] + 15)
                        .setDuration(250)
                        .setListener(new ShakeYDownAnimatorListener(this));
            }
        }
    }

    /**
     * Shows the status text and fades it out over one second. At the end the text is hidden and
     * its alpha is reset to 1, so the next call starts fully visible.
     */
    public void fadeStatusText() {
        this.statusText.setVisibility(View.VISIBLE);
        this.statusText.animate()
                .alpha(0f)
                .setDuration(1000)
                .setListener(new Animator.AnimatorListener() {
                    public void onAnimationRepeat(Animator animator) {
                    }

                    public void onAnimationStart(Animator animator) {
                    }

                    public void onAnimationCancel(Animator animator) {
                    }

                    public void onAnimationEnd(Animator animator) {
                        statusText.setAlpha(1f);
                        statusText.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    /**
     * Switches on the torch of the first camera id through CameraManager. Below Android 6 nothing
     * is switched, which is why callers use turnOnCameraTorch there. A device with no camera, or a
     * busy camera, only logs the exception.
     */
    public void turnOnTorch() {
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = manager.getCameraIdList()[0];
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                manager.setTorchMode(cameraId, true);
            }
        } catch (Exception e) {
            Log.e("aaaa", "nnnn" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Legacy torch path: opens the default camera, sets the flash mode to torch and starts the
     * preview. The opened camera stays in camera until releaseCamera. A failed open is logged and
     * leaves the previous value in the field.
     */
    public void turnOnCameraTorch() {
        try {
            this.camera = Camera.open();
            android.hardware.Camera.Parameters parameters = this.camera.getParameters();
            parameters.setFlashMode("torch");
            camera.setParameters(parameters);
            camera.startPreview();

        } catch (Exception e) {
            Log.e("aaaa", "oooo" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Turns off the first camera's torch through CameraManager; errors are only logged.
     */
    public void turnOffTorch() {
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = manager.getCameraIdList()[0];
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                manager.setTorchMode(cameraId, false);
            }
        }catch (Exception e) {
            Log.e("aaaa", "pppp" + e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Stops the preview and releases the legacy camera. With no camera opened, the null access is
     * caught and logged.
     */
    public void releaseCamera(){
        try {
            camera.stopPreview();
            camera.release();
        }
        catch (Exception e) {
            Log.e("aaaa", "pppp" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Maps each slot container id to the shortcut at the same index, matching the order in which
     * setupControlCenterView collected the slots. Slots 21 to 24 map to indexes 4 to 7.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_container_11: {
                this.launchShortcut(this.shortcutItems.get(0));
                break;
            }
            case R.id.bottom_container_12: {
                this.launchShortcut(this.shortcutItems.get(1));
                break;
            }
            case R.id.bottom_container_13: {
                this.launchShortcut(this.shortcutItems.get(2));
                break;
            }
            case R.id.bottom_container_14: {
                this.launchShortcut(this.shortcutItems.get(3));
                break;
            }
            case R.id.bottom_container_21: {
                this.launchShortcut(this.shortcutItems.get(4));
                break;
            }
            case R.id.bottom_container_22: {
                this.launchShortcut(this.shortcutItems.get(5));
                break;
            }
            case R.id.bottom_container_23: {
                this.launchShortcut(this.shortcutItems.get(6));
                break;
            }
            case R.id.bottom_container_24: {
                this.launchShortcut(this.shortcutItems.get(7));
                break;
            }
        }
    }

    /**
     * Runs a shortcut 500 ms after the tap, by which time hideControlCenter's 300 ms slide and 500
     * ms fade have had time to finish. Every shortcut except flash closes the panel first, so the
     * torch toggle repaints its slot in place. Built-ins go through a name-to-action switch, and
     * installed apps start from their launcher intent.
     */
    public final void launchShortcut(final AppEntry itemModel) {
        if (!"default_flash".equalsIgnoreCase(itemModel.packageName)) {
            this.hideControlCenter();
        }
        // Get a handler that can be used to post to the main thread
        Handler mainHandler = new Handler();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (itemModel.type == 0) {
                    ControlService controlService = ControlService.this;
                    try {
                        String shortcutName = itemModel.packageName;
                        int action;
                        // Action codes are local to this method: 0 camera, 1 alarms, 2 torch, 3
                        // recording, 4 calculator, 5 screenshot. Unknown names get -1.
                        switch (shortcutName) {
                            case "default_calculator":
                                action = 4;
                                break;
                            case "default_screenshot":
                                action = 5;
                                break;
                            case "default_clock":
                                action = 1;
                                break;
                            case "default_flash":
                                action = 2;
                                break;
                            case "default_camera":
                                action = 0;
                                break;
                            case "default_record":
                                action = 3;
                                break;
                            default:
                                action = -1;
                                break;
                        }
                        Intent launchIntent;
                        // Camera opens the still-image capture action. Like recording, it falls
                        // through to the shared launch below, while the other actions return
                        // early.
                        if (action == 0) {
                            launchIntent = new Intent("android.media.action.STILL_IMAGE_CAMERA");
                        } else {
                            if (action == 1) {
                                try {
                                    Intent alarmsIntent = new Intent("android.intent.action.SHOW_ALARMS");
                                    alarmsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    controlService.startActivity(alarmsIntent);
                                } catch (Exception e) {
                                    Log.e("aaaa", "cdgbbngfbfb" + e.getMessage());
                                }
                                return;
                            }
                            if (action == 2) {
                                // The flag is flipped before the hardware call, so
                                // updateFlashButton shows the new state even when the call fails
                                // and only logs.
                                if (controlService.torchOn) {
                                    controlService.torchOn = false;
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        controlService.turnOffTorch();
                                    } else
                                        controlService.releaseCamera();
                                } else {
                                    controlService.torchOn = true;
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        controlService.turnOnTorch();
                                    } else
                                        controlService.turnOnCameraTorch();
                                }
                                controlService.updateFlashButton();
                                return;
                            }
                            if (action == 5) {
                                controlService.startActivity(new Intent(controlService, TakeScreenShotActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                return;
                            }
                            // Action 4 launches a calculator; -1 and any other unmatched code does
                            // nothing.
                            if (action != 3) {
                                if (action == 4) {
                                    controlService.launchCalculator();
                                }
                                return;
                            }
                            // When star_recording is true, its default, the record slot starts a
                            // capture through StartRecordingActivity. When it is false, the slot
                            // stops the current capture, and stopScreenRecording resets the key to
                            // true.
                            if (!controlService.appPrefs.getBoolean("star_recording", true)) {
                                controlService.stopScreenRecording();
                                return;
                            }
                            launchIntent = new Intent(controlService, StartRecordingActivity.class);
                        }
                        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        controlService.startActivity(launchIntent);
                    } catch (Exception e) {
                        Log.e("aaaa", "" + e.getMessage());
                        Toast.makeText(controlService, controlService.getText(R.string.record_error), Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    try {
                        // getLaunchIntentForPackage returns null for a package that has no
                        // launcher activity or is no longer installed. startActivity then throws,
                        // and the toast is shown instead.
                        Intent intent = ControlService.this.getPackageManager().getLaunchIntentForPackage(itemModel.packageName);
                        ControlService.this.startActivity(intent);
                    } catch (Exception e) {
                        Log.e("aaaa", "scsavdvv" + e.getMessage());
                        Toast.makeText(ControlService.this, ControlService.this.getText(R.string.no_app_action), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        }, 500);
    }


    /**
     * Paints the flash slot from torchOn: pressed background with the primary tint when on, normal
     * background with the white tint when off. Either view may be null when no flash slot exists,
     * and is then skipped.
     */
    public final void updateFlashButton() {
        if (this.torchOn) {
            if (this.flashContainer != null)
                this.flashContainer.setBackground(this.getDrawable(R.drawable.control_item_bg_pressed));
            if (this.flashIcon != null)
                this.flashIcon.setColorFilter(this.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        } else {
            if (this.flashContainer != null)
                this.flashContainer.setBackground(this.getDrawable(R.drawable.control_item_bg));
            if (this.flashIcon != null)
                this.flashIcon.setColorFilter(this.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Finds installed packages whose lowercase name contains calcul, collects the label and name
     * of each, and launches the first match. The order of getInstalledPackages decides which
     * calculator wins. A match with no launcher intent does nothing, and no match shows the no-app
     * toast.
     */
    public final void launchCalculator() {
        final PackageManager packageManager = this.getPackageManager();
        List<HashMap> calculators = new ArrayList<>();
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
            if (packageInfo.packageName.toLowerCase().contains("calcul")) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("appName", packageInfo.applicationInfo.loadLabel(packageManager));
                map.put("packageName", packageInfo.packageName);
                calculators.add(map);
            }
        }
        if (calculators.size() >= 1) {
            Intent intent = packageManager.getLaunchIntentForPackage((String) calculators.get(0).get("packageName"));
            if (intent != null) {
                this.startActivity(intent);
            }
        } else {
            Toast.makeText(this, this.getText(R.string.no_app_action), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts closing the panel. It clears overlayShown at once so later calls return early, fades
     * the wallpaper over 500 ms, and slides rootView 1000 px past the screen edge on the tab's
     * side over 300 ms. When the slide ends or is cancelled, the window is removed if still
     * attached, layoutMeasured is reset, the tab returns and the view references are dropped, so
     * the next drag inflates a new panel.
     */
    public void hideControlCenter() {
        if (this.overlayShown) {
            this.overlayShown = false;
            final int[] location = {0, 0};
            this.wallpaperView.getLocationOnScreen(location);
            this.wallpaperView.animate()
                    .alpha(0f)
                    .setDuration(500);
            int side = this.sideState.getGestureLocation();
            // Side 0 slides right: with a screenWidth of 1080 the target x is 2080. Side 1 slides
            // left to -2080, and any other side slides down past screenHeight.
            if (side == 0) {
                if (this.rootView == null) {
                    return;
                }
                this.rootView.animate()
                        .x(ControlService.screenWidth + 1000)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            public void onAnimationPause(Animator animator) {
                                super.onAnimationPause(animator);
                            }

                            public void onAnimationStart(Animator animator) {
                                super.onAnimationStart(animator);
                            }

                            public void onAnimationResume(Animator animator) {
                                super.onAnimationResume(animator);
                            }

                            public void onAnimationCancel(Animator animator) {
                                super.onAnimationCancel(animator);
                                // End and cancel share this cleanup. The null check makes
                                // whichever of them runs second a no-op, and the window token
                                // check skips a view that is already detached.
                                if (controlCenterView == null || rootView == null) {
                                    return;
                                }
                                if (controlCenterView.getWindowToken() != null) {
                                    windowManager.removeView(controlCenterView);
                                    layoutMeasured = false;
                                    overlayController.makeVisible();
                                    controlCenterView = null;
                                    rootView = null;
                                }
                            }

                            public void onAnimationRepeat(Animator animator) {
                                super.onAnimationRepeat(animator);
                            }

                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                if (controlCenterView == null || rootView == null) {
                                    return;
                                }
                                if (controlCenterView.getWindowToken() != null) {
                                    windowManager.removeView(controlCenterView);
                                    layoutMeasured = false;
                                    overlayController.makeVisible();
                                    controlCenterView = null;
                                    rootView = null;
                                }
                            }
                        });
            } else if (side == 1) {
                if (this.rootView == null) {
                    return;
                }
                this.rootView.animate()
                        .x(-ControlService.screenWidth - 1000)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            public void onAnimationCancel(Animator animator) {
                                super.onAnimationCancel(animator);
                                if (controlCenterView == null || rootView == null) {
                                    return;
                                }
                                if (controlCenterView.getWindowToken() != null) {
                                    windowManager.removeView(controlCenterView);
                                    layoutMeasured = false;
                                    overlayController.makeVisible();
                                    controlCenterView = null;
                                    rootView = null;
                                }
                            }

                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                if (controlCenterView == null || rootView == null) {
                                    return;
                                }
                                if (controlCenterView.getWindowToken() != null) {
                                    windowManager.removeView(controlCenterView);
                                    layoutMeasured = false;
                                    overlayController.makeVisible();
                                    controlCenterView = null;
                                    rootView = null;
                                }
                            }
                        });
            } else {
                if (this.rootView == null) {
                    return;
                }
                this.rootView.animate()
                        .y(ControlService.screenHeight + 1000)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            public void onAnimationCancel(Animator animator) {
                                super.onAnimationCancel(animator);
                                if (controlCenterView == null || rootView == null) {
                                    return;
                                }
                                if (controlCenterView.getWindowToken() != null) {
                                    windowManager.removeView(controlCenterView);
                                    layoutMeasured = false;
                                    overlayController.makeVisible();
                                    controlCenterView = null;
                                    rootView = null;
                                }
                            }

                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                if (controlCenterView == null || rootView == null) {
                                    return;
                                }
                                if (controlCenterView.getWindowToken() != null) {
                                    windowManager.removeView(controlCenterView);
                                    layoutMeasured = false;
                                    overlayController.makeVisible();
                                    controlCenterView = null;
                                    rootView = null;
                                }
                            }
                        });
            }
        }
    }

    /**
     * Shrinks the timeout picker over 150 ms. When that ends or is cancelled, the picker is gone
     * and scaled back to 1, so it opens at full size next time. The panel is then made visible,
     * and its listener leaves it at full scale.
     */
    public void hideTimeoutPicker() {
        this.screenTimeoutContainer.animate()
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(150)
                .setListener(new Animator.AnimatorListener() {
                    public void onAnimationRepeat(Animator animator) {
                    }

                    public void onAnimationStart(Animator animator) {
                    }

                    public void onAnimationCancel(Animator animator) {
                        screenTimeoutContainer.setVisibility(View.GONE);
                        screenTimeoutContainer.setScaleX(1f);
                        screenTimeoutContainer.setScaleY(1f);
                    }

                    public void onAnimationEnd(Animator animator) {
                        screenTimeoutContainer.setVisibility(View.GONE);
                        screenTimeoutContainer.setScaleX(1f);
                        screenTimeoutContainer.setScaleY(1f);
                    }
                })
        ;
        if (this.rootView != null) {
            this.rootView.setVisibility(View.VISIBLE);
            this.rootView.setScaleX(0f);
            this.rootView.setScaleY(0f);
            this.rootView.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .setDuration(150)
                    .setListener(new Animator.AnimatorListener() {
                        public void onAnimationRepeat(Animator animator) {
                        }

                        public void onAnimationStart(Animator animator) {
                        }

                        public void onAnimationCancel(Animator animator) {
                            if (rootView != null) {
                                rootView.setVisibility(View.VISIBLE);
                                rootView.setScaleX(1f);
                                rootView.setScaleY(1f);
                            }
                        }

                        public void onAnimationEnd(Animator animator) {
                            if (rootView != null) {
                                rootView.setVisibility(View.VISIBLE);
                                rootView.setScaleX(1f);
                                rootView.setScaleY(1f);
                            }
                        }
                    })
            ;
        }
    }

    /**
     * Registers the receivers, opens the app preferences and their editor, posts the foreground
     * notification and gets the window manager. onStartCommand and onDestroy use the window
     * manager, editor and notifier set here, so this must run first, as the service lifecycle
     * ensures.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("aaaa", "in service");
        this.screenStateReceiver = new ScreenStateReceiver();
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction("android.intent.action.SCREEN_ON");
        screenFilter.addAction("android.intent.action.SCREEN_OFF");
        screenFilter.addAction("UNLOCK_ACTION");
        registerReceiver(this.screenStateReceiver, screenFilter);
        this.appPrefs = this.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);
        this.prefsEditor = this.appPrefs.edit();
        this.showCallNotification(null);
        this.windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        this.windowHelper = new WindowManagerHolder(this.windowManager);
        // Home presses arrive as ACTION_CLOSE_SYSTEM_DIALOGS, and HomeKeyReceiver hides the panel
        // for them.
        registerReceiver(this.homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.notification.ios13.from.music.action.change.title");
        intentFilter.addAction("com.notification.ios13.from.music.action.change.state");
        // Because the registration is local, only broadcasts sent through LocalBroadcastManager in
        // this process reach the music receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.musicReceiver, intentFilter);

        this.notificationHelper = new RecordingNotifier(this.getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            b.a.a.d_2.a(this, "iOS - Control Panel", "iOS - Control Panel running in background");
        }
    }

    /**
     * Stops the capture and hands the file over: it resets star_recording to true, stops the
     * recorder, and moves the temp file to its destination. 500 ms later it cancels the notifier's
     * notifications and shows the saved path. It can run when nothing is recording: without a
     * recorder only the flags are reset. The STOP receiver is registered only when a capture
     * starts, so its unregistering is allowed to fail.
     */
    public void stopScreenRecording() {
        Log.e("OverlayShowService", "stopScreen record");
        this.prefsEditor.putBoolean("star_recording", true);
        this.prefsEditor.apply();
        this.recording = false;
        if (screenRecorder != null) {
            this.screenRecorder.stop();
            AppSettings.moveFile(recordingFile, videoFile);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notificationHelper.lastNotificationTime = 0L;
                    notificationHelper.getNotificationManager().cancelAll();
                    if (videoFile.getAbsolutePath() != null)
                        Toast.makeText(ControlService.this, "Video Save path :" + videoFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
                }
            }, 500);
        }

        screenRecorder = null;
        try {
            unregisterReceiver(stopRecordingReceiver);
        } catch (Exception e) {
            Log.e("aaaa", "dfvdfvfdv" + e.getMessage());
        }
    }

    /**
     * When the app's task is swiped away, the service is started again so the tab stays.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        this.startService(new Intent(this, ControlService.class));
    }

    /**
     * Wi-Fi state comes from the application context's WifiManager; any error reads as off.
     */
    public boolean isWifiEnabled() {
        try {
            return ((WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
        } catch (Exception e) {
            Log.e("aaaa", "asvasvasd " + e.getMessage());
            return false;
        }
    }

    /**
     * A device without Bluetooth has no default adapter and reads as off, as does any error.
     */
    public boolean isBluetoothEnabled() {
        try {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (defaultAdapter == null) {
                return false;
            }
            return defaultAdapter.isEnabled();
        } catch (Exception e) {
            Log.e("aaaa", "cascas " + e.getMessage());
            return false;
        }
    }

    /**
     * Returns true only for RINGER_MODE_SILENT; a failure is logged and reads as false.
     */
    public boolean isSilentMode() {
        try {
            // Vibrate mode does not count as silent.
            return ((AudioManager) this.getSystemService(Context.AUDIO_SERVICE)).getRingerMode() == AudioManager.RINGER_MODE_SILENT;
        } catch (Exception e) {
            Log.e("aaaa", "bdfsfdeg" + e.getMessage());
        }
        return false;
    }

    public boolean isAutoRotateEnabled() {
        try {
            return Settings.System.getInt(this.getContentResolver(), "accelerometer_rotation", 0) != 1;
        } catch (Exception e) {
            Log.e("aaaa", "ukijhyh" + e.getMessage());
            return false;
        }
    }

    /**
     * Registered in startRecording for the com.notification.ios13.action.STOP action and
     * unregistered in stopScreenRecording. Any matching broadcast stops the capture.
     */
    public BroadcastReceiver stopRecordingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopScreenRecording();
        }
    };

    public class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, @NonNull Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_OFF:
                    break;
                case "UNLOCK_ACTION":
                    break;
            }
        }
    }

    /**
     * Hides the panel when the close-system-dialogs broadcast gives homekey as its reason. Other
     * reasons, such as the recent-apps key, are ignored, and hideControlCenter does nothing when
     * no panel is shown.
     */
    public class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason)) {
                    hideControlCenter();
                }
            }
        }
    }

    /**
     * Builds the big-text notification that opens MainActivity and makes it the service's
     * foreground notification under id 8976, also keeping it in notification. A non-null subtitle
     * becomes the summary line. From Android 8 the channel is created on each call, and recreating
     * an existing channel id keeps the settings it already has.
     */
    @SuppressLint({"WrongConstant"})
    public final void showCallNotification(String subtitle) {
        Log.e("aaaa", "service :- createIncomingCallNotif");
        final Intent mainIntent = new Intent("android.intent.action.MAIN", null);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainIntent.setClass(this, MainActivity.class);
        // Request code 1 keeps this pending intent separate from the one onStartCommand builds
        // with code 0, so FLAG_UPDATE_CURRENT on either does not replace the other.
        final PendingIntent contentIntent = PendingIntent.getActivity(this, 1, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "notify_001");
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(this.getResources().getString(R.string.app_name));
        bigTextStyle.bigText(this.getResources().getString(R.string.bigtxt_notif));
        String title = this.getResources().getString(R.string.app_name);
        if (subtitle != null) {
            bigTextStyle.setSummaryText(subtitle);
        }
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setSmallIcon(R.drawable.ic_notif);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(this.getResources().getString(R.string.bigtxt_notif));
        // PRIORITY_MAX applies before Android 8. From Android 8 the channel's low importance
        // governs instead.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setStyle(bigTextStyle);
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = new NotificationChannel("magicontrollerincallid", this.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationBuilder.setChannelId("magicontrollerincallid");
        startForeground(8976, this.notification = notificationBuilder.build());
    }

    public static long tapDebounceMs = 500L;
    /**
     * Container of the flash slot. It is set only when a default_flash entry is in the list at
     * inflate time; otherwise it keeps any earlier value or stays null.
     */
    public View flashContainer;
}
