/*
 * Asks for storage and audio permissions, then for screen-capture consent, and hands the resulting
 * MediaProjection to the bound ControlService to record, either at once or after a countdown.
 * onCreate reads the saved countdown choice into countDownTime, registers CountdownReceiver and
 * starts requestRecordingPermissions, while onStart binds ControlService, whose instance arrives
 * later through serviceConnection. onRequestPermissionsResult re-enters
 * requestRecordingPermissions after a full grant. onActivityResult then takes one of three paths:
 * a declined capture, no countdown, or a countdown run by CountDownService that ends when
 * CountdownReceiver gets service_stop.
 */
package com.notification.ios13.center.controlcenter.screennew;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.recording.listeners.AppSettings;
import app.recording.listeners.CountDownService;
import app.recording.listeners.RecordingNotifier;

import com.notification.ios13.center.controlcenter.R;
import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class StartRecordingActivity extends AppCompatActivity {

    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; onActivityResult
     * and CountdownReceiver call it without a null check.
     */
    public ControlService controlService;
    public NamedSpinner spinner;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    /**
     * Written only by onRequestPermissionsResult, true only when no result in that callback was a
     * denial.
     */
    public boolean permissionsGranted;
    //Permission strings needed for recording
    public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO};
    public MediaProjection mediaProjection;
    public CountdownReceiver countdownReceiver;
    public MediaProjectionManager projectionManager;
    public RecordingNotifier notificationHelper;
    /**
     * "No" means record immediately; any other value is passed to CountDownService as
     * count_down_time. onCreate can set it to null, which onActivityResult turns back into "No".
     */
    public String countDownTime = "No";
    /**
     * Guards every unbindService call so the connection is unbound at most once; the declined and
     * immediate paths also unregister countdownReceiver inside the same guard.
     */
    public boolean serviceBound = false;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBound = true;
            // Get the service instance
            ControlService.LocalBinder binder = (ControlService.LocalBinder) service;
            controlService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
            controlService = null;
        }
    };

    /**
     * Stops at the first permission not yet granted. If any is missing it asks for all three under
     * request code 1; otherwise it launches the capture consent under request code 1, answered in
     * onActivityResult. After a full grant onRequestPermissionsResult calls back here, so the
     * second pass reaches the capture intent.
     */
    public final void requestRecordingPermissions() {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        //if permissions are not provided
        if (!granted) {
            // Activity.requestPermissions exists only from API 23, so older versions go through
            // ActivityCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                this.requestPermissions(permissions, 1);
            else
                ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            //START MEDIA PROJECTION
            Intent projectionIntent = projectionManager.createScreenCaptureIntent();
            startActivityForResult(projectionIntent, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppSettings.init(this);
        prefs = getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);
        // Shared by onActivityResult and CountdownReceiver to write star_recording into the
        // AppSettings preferences file.
        editor = prefs.edit();
        projectionManager =
                (MediaProjectionManager) getApplicationContext()
                        .getSystemService(MEDIA_PROJECTION_SERVICE);
        notificationHelper = new RecordingNotifier(getApplicationContext());

        countdownReceiver = new CountdownReceiver();


        // The spinner is built in code and given the countdown id, so getResourceEntryName yields
        // "countdown" and the keys read below are "countdown", "countdown_int" and
        // "countdown_string".
        spinner = new NamedSpinner(StartRecordingActivity.this);
        spinner.setId(R.id.countdown);

        NamedSpinner[] namedSpinners = {spinner};

        // The countdown keys come from the default SharedPreferences, not from the AppSettings
        // file held in prefs.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        for (NamedSpinner spinner : namedSpinners) {
            int spinnerId = spinner.getId();
            String preferenceKey = getResources().getResourceEntryName(spinnerId);

            String intKey = getResources().getResourceEntryName(spinnerId) + "_int";
            String stringKey = getResources().getResourceEntryName(spinnerId) + "_string";
            int savedPosition =
                    defaultSharedPreferences.getInt(preferenceKey, -1);
            // -1 is the "nothing saved" default; a saved position is restored only when the
            // spinner already has an adapter.
            if (savedPosition >= 0) {
                if (spinner.getAdapter() != null)
                {
                    spinner.setSelectedPosition(savedPosition);
                }
            }

            int selectedItemPosition = defaultSharedPreferences.getInt(intKey, -1);
            String selectedStringValue = defaultSharedPreferences.getString(stringKey, null);
            AppSettings.log("selectedStringValue", "" + stringKey);

            // The else branch runs when no int was saved or a string exists. With countdown_int 2
            // and no string, countDownTime stays "No"; with int 2 and string "5" it becomes "5";
            // with neither saved it becomes null.
            if (selectedItemPosition != -1 && selectedStringValue == null) {
                if (preferenceKey.equalsIgnoreCase("audio_bitrate")) {
                } else if (preferenceKey.equalsIgnoreCase("sample_rate")) {
                }
            } else {
                if (preferenceKey.equalsIgnoreCase("resolution") || preferenceKey.equalsIgnoreCase("framerate") || preferenceKey.equalsIgnoreCase("iframe_interval") || preferenceKey.equalsIgnoreCase("video_bitrate")
                        || preferenceKey.equalsIgnoreCase("audio_channel_count")
                        || preferenceKey.equalsIgnoreCase("video_codec")
                        || preferenceKey.equalsIgnoreCase("audio_codec")
                        || preferenceKey.equalsIgnoreCase("avc_profile")
                        || preferenceKey.equalsIgnoreCase("aac_profile")
                        || preferenceKey.equalsIgnoreCase("orientation")) {

                }

                if (preferenceKey.equalsIgnoreCase("countdown")) {
                    countDownTime = selectedStringValue;
                }
            }
        }
        // Not exported, so broadcasts from other apps don't reach CountdownReceiver; a failure
        // here is only logged and the permission flow still starts.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ioscontrol.centerpanel.action.SECOND_TIME_CALL");
            ContextCompat.registerReceiver(this, countdownReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            Log.e("aaaa", "sfsa" + e.getMessage());
            e.printStackTrace();
        }
        // Runs before onStart has bound the service, so controlService may still be null while the
        // permission and capture dialogs are showing.
        requestRecordingPermissions();
    }

    /**
     * Back is ignored so the activity stays until the capture result, the denied-permissions
     * dialog's OK or a stop broadcast finishes it.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onStart() {
        super.onStart();
        // Bind to the controlService
        Intent serviceIntent = new Intent(this, ControlService.class);
        // BIND_AUTO_CREATE creates ControlService if needed; the binding is released only in
        // onActivityResult's paths.
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * A denied result shows a dialog (API 23+) whose OK ends the flow. An empty grantResults counts as
     * granted and re-enters requestRecordingPermissions, which checks the permissions again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches the request code used in requestRecordingPermissions.
        int REQUEST_CODE = 1;
        if (requestCode == REQUEST_CODE) {
            //assume permissions are granted
            permissionsGranted = true;
            //if any permission is denied, tell the user
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = false;
                    // Below API 23 no dialog is shown and the loop just stops at the first denial.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        };
                        new AlertDialog.Builder(this).setMessage("You need to allow access all the permissions").setPositiveButton("OK", listener).create().show();
                    }
                    // Stops after the first denial so only one dialog is shown.
                    break;
                }
            }
            if (permissionsGranted) {
                //all granted, check again and start media projection
                requestRecordingPermissions();
            }
        }
    }

    //called with the result of the screen capture request
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here request code 1 is the capture intent's; permission answers arrive in
        // onRequestPermissionsResult instead.
        int REQUEST_CODE = 1;
        if (requestCode == REQUEST_CODE) {
            // Returns null when the user declines the capture dialog, which selects the branch
            // below.
            mediaProjection = projectionManager.getMediaProjection(resultCode, data);
            // Declined capture: star_recording is set to true, the service and receiver are
            // released, recording state is cleared and the activity closes.
            if (mediaProjection == null) {
                editor.putBoolean("star_recording", true);
                editor.apply();
                if (serviceBound) {
                    unbindService(serviceConnection);
                    serviceBound = false;
                    unregisterReceiver(countdownReceiver);
                }

                AppSettings.clearRecordingState(StartRecordingActivity.this);
                finish();
                return;
            }

            // A null countDownTime from onCreate counts as no countdown.
            if (countDownTime == null) {
                countDownTime = "No";
            } else if (countDownTime.equalsIgnoreCase("No")) {
                Log.e("aaaa", "helloo no" + controlService);
            }
            // Immediate path: settings are restored before recording starts, then finishAffinity
            // closes every activity in this task.
            if (countDownTime.equalsIgnoreCase("No")) {
                controlService.restoreSettings();
                controlService.startRecording(mediaProjection);
                editor.putBoolean("star_recording", false);
                editor.apply();
                if (serviceBound) {
                    unbindService(serviceConnection);
                    serviceBound = false;
                    unregisterReceiver(countdownReceiver);
                }
                StartRecordingActivity.this.finishAffinity();
                AppSettings.clearRecordingState(StartRecordingActivity.this);
                return;
            }

            // Countdown path: the activity stays open and the receiver stays registered. Recording
            // starts later, when CountdownReceiver gets service_stop, using the projection kept
            // in mediaProjection.
            controlService.hideControlCenter();
            // Only the binding is released below. unbindService does not call
            // onServiceDisconnected, so controlService keeps its reference for CountdownReceiver
            // to use later.
            notificationHelper.showStopNotification();
            Intent intent = new Intent(StartRecordingActivity.this, CountDownService.class);
            intent.putExtra("count_down_time", countDownTime);
            startService(intent);
            if (serviceBound) {
                unbindService(serviceConnection);
                serviceBound = false;
            }

        }
    }

    /**
     * Registered in onCreate for the SECOND_TIME_CALL action and acts only when service_stop is
     * true. A broadcast without extras makes getExtras() return null; the resulting exception is
     * caught and logged like any other.
     */
    public class CountdownReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                boolean countdownDone = intent.getExtras().getBoolean("service_stop");
                if (countdownDone) {
                    // Resets the notifier's timestamp to 0 and cancels every notification shown
                    // through its NotificationManager.
                    notificationHelper.lastNotificationTime = 0L;
                    notificationHelper.getNotificationManager().cancelAll();
                    controlService.hideControlCenter();
                    // Without a projection nothing is recorded, but the receiver is still removed
                    // and the task still finishes.
                    if (mediaProjection != null) {
                        editor.putBoolean("star_recording", false);
                        editor.apply();
                        controlService.restoreSettings();
                        controlService.startRecording(mediaProjection);
                    }
                    // The countdown path left the receiver registered, so it is released here,
                    // after the recording has started.
                    unregisterReceiver(countdownReceiver);
                    StartRecordingActivity.this.finishAffinity();
                    AppSettings.clearRecordingState(StartRecordingActivity.this);
                }
            } catch (Exception e) {
                Log.e("aaaa", "xaxa" + e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
