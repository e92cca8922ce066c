/*
 * Each start command cancels any running timer and starts a new one; when it finishes, onFinish
 * broadcasts to this app only and stops the service.
 */
package app.recording.listeners;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

/**
 * Counts down the "count_down_time" choice ("3 sec", "5 sec", "10 sec"), then tells
 * StartRecordingActivity to start recording and stops.
 */
public class CountDownService extends Service {
    public CountDownTimer timer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String choice = intent == null ? null : intent.getStringExtra("count_down_time");
        int seconds = 0;
        // Only the leading digits count: "10 sec" loses everything from its first non-digit and
        // gives 10. A missing or non-numeric choice leaves 0, so onFinish fires almost at once,
        // and more digits than an int holds make parseInt throw.
        if (choice != null && choice.matches("\\d+.*")) {
            seconds = Integer.parseInt(choice.replaceAll("\\D.*", ""));
        }
        if (timer != null) {
            timer.cancel();
        }
        // The long multiply keeps seconds * 1000 from overflowing an int.
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                sendBroadcast(new Intent("com.ioscontrol.centerpanel.action.SECOND_TIME_CALL")
                        .setPackage(getPackageName())
                        .putExtra("service_stop", true));
                stopSelf();
            }
        }.start();
        // A service killed mid-count is not restarted, so that countdown is not resumed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps onFinish from broadcasting after the service is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
