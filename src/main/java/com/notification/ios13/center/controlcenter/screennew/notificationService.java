/*
 * Watches posted and removed notifications for call notifications from listed packages, each
 * enabled by a preference and recognised by a phrase in its text. A posted match sends the record
 * broadcast with find, which StartRecordingReceiver turns into launching StartRecordingActivity
 * when Flag is on and this app is an enabled listener. A removed match sends stopfind, forwarded
 * as the app's STOP action. Once connected as a listener, it also follows the top media session,
 * relays play/pause, next and previous to it, and reports title, artist and state back through
 * local broadcasts.
 */
package com.notification.ios13.center.controlcenter.screennew;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.recording.listeners.AppSettings;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

import java.util.List;

public class notificationService extends NotificationListenerService {

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    public StartRecordingReceiver startReceiver;
    /**
     * Holds the result of the latest match; every post or removal overwrites it.
     */
    public Boolean notificationFound = false;
    public SharedPreferences prefs;
    /**
     * Copied from the Flag preference only when StartRecordingReceiver runs, so it stays false
     * until a first record broadcast arrives.
     */
    public boolean flagEnabled;
    public String notificationText;

    /**
     * These six toggles are reloaded from default SharedPreferences on every call to
     * matchesTargetNotification.
     */
    public Boolean facebookEnabled;
    public Boolean instagramEnabled;
    public Boolean whatsappEnabled;
    public Boolean googleDuoEnabled;
    public Boolean hikeEnabled;
    public Boolean viberEnabled;
    public SharedPreferences settingsPrefs;

    public notificationService() {
        // The ControlService made here is not kept and, being created with new, does not go
        // through the system's service lifecycle.
        new ControlService();
    }

    /**
     * Returns true only when the notification has non-null text, its package is listed, that
     * package's toggle is true and the text contains that package's phrase. A listed package whose
     * toggle is false returns false even when the phrase matches; a notification without text
     * returns false before the package is checked.
     */
    public final boolean matchesTargetNotification(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(notificationService.this);
        facebookEnabled = defaultSharedPreferences.getBoolean("Facebook", false);
        instagramEnabled = defaultSharedPreferences.getBoolean("Instagram", false);
        whatsappEnabled = defaultSharedPreferences.getBoolean("WhatsApp", false);
        googleDuoEnabled = defaultSharedPreferences.getBoolean("googleDuo", false);
        hikeEnabled = defaultSharedPreferences.getBoolean("Hike", false);
        viberEnabled = defaultSharedPreferences.getBoolean("Viber", false);
        Log.e("notificationService", "SharedPreferences:Facebook,Instagram,WhatsApp,googleDuo,Hike,Viber  : " + facebookEnabled + "," + instagramEnabled + "," + whatsappEnabled + "," + googleDuoEnabled + "," + hikeEnabled + "," + viberEnabled);

        Bundle extras = sbn.getNotification().extras;
        Log.e("notificationService", "extras" + extras);
        // "android.text" is the notification's main text extra; without it nothing is matched.
        if (extras.containsKey("android.text") && extras.getCharSequence("android.text") != null) {
            CharSequence charSequence = extras.getCharSequence("android.text");

            notificationText = charSequence.toString();
            Log.e("notificationService", "pack_title" + notificationText);
            Log.e("notificationService:", "checking text");

            Log.e("notificationService", "Pack_name In check permission" + packageName);

            switch (packageName) {
                case "com.facebook.katana":
                    Log.e("notificationService", "facebook permission check" + facebookEnabled);

                    if (facebookEnabled && notificationText.contains("Tap to return call")) {
                        Log.e("notificationService:", "checked successfully");
                        return true;
                    }
                    // falls through to the Messenger check
                case "com.facebook.orca":
                    Log.e("notificationService", "facebook permission check" + facebookEnabled);
                    if (facebookEnabled && notificationText.contains("Tap to return call")) {
                        Log.e("notificationService:", "checked successfully");
                        return true;
                    }
                    // The first two packages share one toggle and one phrase; every other listed
                    // package returns directly from its own case.
                    break;
                case "com.whatsapp":
                    Log.e("notificationService", "whatsapp permission check" + whatsappEnabled);
                    if (whatsappEnabled && notificationText.contains("Ongoing video call")) {
                        Log.e("notificationService:", "checked successfully");
                        return true;
                    } else
                        return false;
                case "com.instagram.android":
                    Log.e("notificationService", "instagram permission check" + instagramEnabled);
                    if (instagramEnabled && notificationText.contains("Active now")) {
                        Log.e("notificationService:", "checked successfully");
                        return true;
                    } else
                        return false;
                case "com.google.android.apps.tachyon":
                    Log.e("notificationService", "google duo permission check" + googleDuoEnabled);
                    if (googleDuoEnabled && notificationText.contains("Active now")) {
                        Log.e("notificationService:", "checked successfully");
                        return true;
                    } else
                        return false;
                case "com.bsb.hike":
                    Log.e("notificationService", "hike permission check" + hikeEnabled);
                    if (hikeEnabled && notificationText.contains("Video Call in progress")) {
                        Log.e("notificationService:", "checked successfully");
                        return true;
                    } else
                        return false;
                case "com.viber.voip":
                    Log.e("notificationService", "viber permission check" + viberEnabled);
                    if (viberEnabled && notificationText.contains("Call in progress")) {
                        Log.e("notificationService:", "checked successfully");
                        return true;
                    } else
                        return false;
                // Packages outside the list never count as calls.
                default:
                    return false;
            }

        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Delegating to super returns the listener binder the system needs to connect this
        // service.
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        settingsPrefs = getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingsPrefs.edit();
        // Default SharedPreferences, where the Flag preference and the per-package toggles are
        // stored.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        startReceiver = new StartRecordingReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.qucscreen.record");
        // Not exported, so only this app's own sendBroadcast calls below reach
        // StartRecordingReceiver.
        ContextCompat.registerReceiver(this, startReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(startReceiver);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Log.e("notificationService", "service start");
        // The broadcast carries the detection, because the receiver runs later, when another
        // notification may already have changed notificationFound.
        notificationFound = matchesTargetNotification(sbn);
        Log.e("notificationService", "onNotificationPosted find: " + notificationFound);
        // Nothing is sent for notifications that don't match.
        if (notificationFound) {
            Log.e("notificationService", "checking find to send broadcast find: " + notificationFound);
            Intent startIntent = new Intent("com.qucscreen.record");
            startIntent.putExtra("find", true);
            sendBroadcast(startIntent);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // The removed notification is tested with the same rules. A stop is sent only when it
        // matches and flagEnabled is true, which requires an earlier StartRecordingReceiver run to
        // have read Flag.
        notificationFound = matchesTargetNotification(sbn);
        Log.e("notificationService", "onNotificationRemoved find: " + notificationFound);
        if (flagEnabled && notificationFound) {
            // Reset so the field no longer reports a match once the stop has been sent.
            notificationFound = false;

            Log.e("OverlayShowingService", "intent broadcast for stop record");

            Intent startIntent = new Intent("com.qucscreen.record");
            Log.e("OverlayShowingService", "else find" + notificationFound);
            startIntent.putExtra("stopfind", true);
            sendBroadcast(startIntent);
            Log.e("notificationService", "*************************** End");
        }
    }

    // Music: the panel's play/pause, next and previous reach the active media session, and its
    // title, artist and playback state go back to the panel.
    public MediaController mediaController;

    /**
     * Registered only on the followed controller, so only that session's metadata and state
     * changes reach the panel.
     */
    public final MediaController.Callback mediaCallback = new MediaController.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            sendTitle(metadata);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            sendState(state);
        }
    };

    /**
     * Fires when the active session list changes and moves the callback to the new top session.
     */
    public final MediaSessionManager.OnActiveSessionsChangedListener sessionsListener =
            new MediaSessionManager.OnActiveSessionsChangedListener() {
                @Override
                public void onActiveSessionsChanged(List<MediaController> controllers) {
                    followSession(controllers);
                }
            };

    public final BroadcastReceiver musicActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Without a followed session, panel actions are dropped.
            if (mediaController == null) {
                return;
            }
            MediaController.TransportControls controls = mediaController.getTransportControls();
            String action = intent.getAction();
            // Toggles on the current state: only STATE_PLAYING leads to pause, while any other
            // state, or none, leads to play.
            if ("com.notification.ios13.from.music.action.play.pause".equals(action)) {
                PlaybackState state = mediaController.getPlaybackState();
                if (state != null && state.getState() == PlaybackState.STATE_PLAYING) {
                    controls.pause();
                } else {
                    controls.play();
                }
            } else if ("com.notification.ios13.from.music.action.forward".equals(action)) {
                controls.skipToNext();
            } else if ("com.notification.ios13.from.music.action.previous".equals(action)) {
                controls.skipToPrevious();
            }
        }
    };

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        IntentFilter filter = new IntentFilter("com.notification.ios13.from.music.action.play.pause");
        filter.addAction("com.notification.ios13.from.music.action.forward");
        filter.addAction("com.notification.ios13.from.music.action.previous");
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this process reach
        // musicActionReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(musicActionReceiver, filter);
        MediaSessionManager manager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        ComponentName listener = new ComponentName(this, notificationService.class);
        // Querying or watching active sessions with this component requires the app to be an
        // enabled notification listener, so this setup waits for onListenerConnected.
        manager.addOnActiveSessionsChangedListener(sessionsListener, listener);
        // The change listener reports only later changes, so the current top session is followed
        // here at once.
        followSession(manager.getActiveSessions(listener));
    }

    @Override
    public void onListenerDisconnected() {
        // Undoes onListenerConnected; followSession(null) removes the callback and clears
        // mediaController.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(musicActionReceiver);
        ((MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE)).removeOnActiveSessionsChangedListener(sessionsListener);
        followSession(null);
        super.onListenerDisconnected();
    }

    /** Follows the first active session, the one the system ranks highest. */
    public void followSession(List<MediaController> controllers) {
        // Unregistered before replacing, so the previous session no longer pushes updates.
        if (mediaController != null) {
            mediaController.unregisterCallback(mediaCallback);
        }
        // A null or empty list leaves no session followed; otherwise index 0 is taken.
        mediaController = controllers == null || controllers.isEmpty() ? null : controllers.get(0);
        if (mediaController != null) {
            mediaController.registerCallback(mediaCallback);
            // Current title and state are pushed at once so the panel doesn't wait for the next
            // change.
            sendTitle(mediaController.getMetadata());
            sendState(mediaController.getPlaybackState());
        }
    }

    /**
     * Null metadata sends nothing; a missing title or artist is sent as a null extra.
     */
    public void sendTitle(MediaMetadata metadata) {
        if (metadata == null) {
            return;
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.notification.ios13.from.music.action.change.title")
                .putExtra("music_title", metadata.getString(MediaMetadata.METADATA_KEY_TITLE))
                .putExtra("music_artist", metadata.getString(MediaMetadata.METADATA_KEY_ARTIST)));
    }

    /**
     * A null state is reported as STATE_NONE, so the panel still gets an update when no state
     * exists.
     */
    public void sendState(PlaybackState state) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.notification.ios13.from.music.action.change.state")
                .putExtra("music_state_change", state == null ? PlaybackState.STATE_NONE : state.getState()));
    }

    public class StartRecordingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("OverlayActivty", "Brodcast check");
            Log.e("OverlayActivty", "find : receivedfindresult: " + notificationFound);
            // Read on every broadcast, which also sets the flag onNotificationRemoved checks.
            flagEnabled = prefs.getBoolean("Flag", false);
            // A removed call notification ends the recording, as the recording notification's Stop does.
            if (intent.getBooleanExtra("stopfind", false)) {
                // setPackage limits the STOP broadcast to receivers in this app.
                sendBroadcast(new Intent("com.notification.ios13.action.STOP").setPackage(getPackageName()));
                return;
            }
            if (flagEnabled && intent.getBooleanExtra("find", false)) {
                NotificationListenerService service = notificationService.this;

                // check that this app is an enabled notification listener
                String pkgName = service.getPackageName();
                // The setting holds flattened component names joined by ":". For example
                // "a.b/.C:d.e/.F" splits into two entries, and only the package part of each is
                // compared with this app's.
                final String flat = Settings.Secure.getString(service.getContentResolver(), "enabled_notification_listeners");
                boolean listenerEnabled = false;
                if (!TextUtils.isEmpty(flat)) {
                    final String[] names = flat.split(":");
                    for (String name : names) {
                        final ComponentName cn = ComponentName.unflattenFromString(name);
                        if (cn != null) {
                            if (TextUtils.equals(pkgName, cn.getPackageName())) {
                                listenerEnabled = true;
                                break;
                            }
                        }
                    }
                }

                if (listenerEnabled) {
                    Log.e("OverlayActivty", "Broadcast is start");
                    Intent startIntent = new Intent(notificationService.this, StartRecordingActivity.class);
                    // NEW_TASK is needed because the activity is started from a service, not an
                    // activity.
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startIntent);
                    Log.e("OverlayActivity", "*******************start");
                }

            }
        }
    }
}
