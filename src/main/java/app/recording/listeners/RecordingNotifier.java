/*
 * Posts the recording-progress and recording-finished notifications under one notification id, so
 * each post replaces whatever is shown. The constructor creates the notification channel on API 26
 * and later before any notify, and getNotificationManager fetches the system service lazily for
 * both posting methods. showRecordingNotification is throttled to one post per second and carries
 * a one-shot Stop broadcast to this package. showStopNotification opens MainActivity when tapped.
 */
package app.recording.listeners;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.notification.ios13.center.controlcenter.MainActivity;
import com.notification.ios13.center.controlcenter.R;

@SuppressLint("WrongConstant")
public class RecordingNotifier extends ContextWrapper {
	
	/**
	 * Used both as the channel id created in the constructor and as the channel passed to every
	 * builder.
	 */
	private static final String RECORDER_NOTIFY_GROUP = "Recording";
	/**
	 * Shared by both notifications, so the stop notification replaces the recording one rather
	 * than adding a second.
	 */
	private static final int RECORDER_NOTIFICATION_ID = 2;
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	
	public long lastNotificationTime = 0;
	
	public NotificationManager notificationManager = null;
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	
	public RecordingNotifier(Context context) {
		super(context);
		
		// Channels exist only from API 26, so it is created here, before any notify that names it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel notificationChan = new NotificationChannel(RECORDER_NOTIFY_GROUP, "Screen Recorder Notifications", NotificationManager.IMPORTANCE_DEFAULT);
			notificationChan.setShowBadge(false);
			getNotificationManager().createNotificationChannel(notificationChan);
		}
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	
	public NotificationManager getNotificationManager() {
		if (notificationManager == null)
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		return notificationManager;
	}
	
	/**
	 * timeNow is an elapsed time in milliseconds, shown as whole seconds: 125000 becomes 125 and
	 * is formatted as 02:05. Calls within 1000 ms of the last post return early without building
	 * anything.
	 */
	public void showRecordingNotification(long timeNow) {
		
		// Limit notification throttling to 1000ms
		if ((SystemClock.elapsedRealtime() - lastNotificationTime) < 1000) return;
		
		Notification notification = null;
		
		Intent stopIntent = new Intent("com.notification.ios13.action.STOP").setPackage(getPackageName());
		// Request code 1 with FLAG_ONE_SHOT means the broadcast can be sent once, and setPackage
		// limits its delivery to this app.
		PendingIntent stopPendingIntent = PendingIntent.getBroadcast(this, 1, stopIntent, PendingIntent.FLAG_ONE_SHOT);
		
		String strDuration = DateUtils.formatElapsedTime(timeNow / 1000);
		
		RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_view_two);
		remoteViews.setTextViewText(R.id.txt_stop_recording, "Stop");
		remoteViews.setTextViewText(R.id.textView1, getResources().getString(R.string.app_name));
		remoteViews.setTextViewText(R.id.textView2, "Video Length : " + strDuration);
		remoteViews.setOnClickPendingIntent(R.id.txt_stop_recording, stopPendingIntent);
		
		// From API 26 the standard template with a Stop action is used. The RemoteViews built
		// above are attached only in the older branch. Both alert only once per id.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			
			// Title and duration go into the standard text fields, and tapping the body sends the
			// same stop broadcast as the Stop action.
			NotificationCompat.Builder nativeBuilder = new NotificationCompat.Builder(this, RECORDER_NOTIFY_GROUP)
					.setContentTitle(getResources().getString(R.string.app_name));
			
			notification = nativeBuilder
					.setContentText("Video Length : " + strDuration)
					.setSmallIcon(R.mipmap.ic_launcher_round)
					.setContentIntent(stopPendingIntent)
					.setPriority(4)
					.addAction(1, "Stop", stopPendingIntent)
					.setDefaults(Notification.DEFAULT_ALL)
					.setOnlyAlertOnce(true)
					.build();
			
			getNotificationManager().notify(RECORDER_NOTIFICATION_ID, notification);
		} else {
			
			// Ongoing and local-only, so the user cannot swipe it away and it is not bridged to
			// other devices.
			NotificationCompat.Builder nativeBuilder = new NotificationCompat.Builder(this, RECORDER_NOTIFY_GROUP)
					.setCustomContentView(remoteViews)
					.setOngoing(true)
					.setLocalOnly(true)
					.setOnlyAlertOnce(true)
					.setWhen(System.currentTimeMillis())  // the time stamp
					.setSmallIcon(R.mipmap.ic_launcher);
			notification = nativeBuilder.build();
			
			getNotificationManager().notify(RECORDER_NOTIFICATION_ID, notification);
		}
		
		// Stamped only after a post, so early returns do not push the next allowed time further
		// out.
		lastNotificationTime = SystemClock.elapsedRealtime();
	}
	
	public void showStopNotification() {
		
		// Tapping opens MainActivity in a new task, clearing any activities above an existing
		// instance.
		Intent notificationIntent = new Intent(this, MainActivity.class);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_UPDATE_CURRENT updates an existing pending intent with request code 0 instead of
		// creating a new one.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_view);
		remoteViews.setTextViewText(R.id.textView1, getResources().getString(R.string.app_name));
		remoteViews.setTextViewText(R.id.text2, "Click to stop " + getResources().getString(R.string.app_name));
		
		Notification notification = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationCompat.Builder nativeBuilder = new NotificationCompat.Builder(this, RECORDER_NOTIFY_GROUP)
					.setSmallIcon(R.mipmap.ic_launcher_round)
					.setCustomContentView(remoteViews)
					.setContentIntent(contentIntent);
			notification = nativeBuilder.build();
		} else {
			NotificationCompat.Builder nativeBuilder = new NotificationCompat.Builder(this, RECORDER_NOTIFY_GROUP)
					.setSmallIcon(R.mipmap.ic_launcher)
					.setCustomContentView(remoteViews)
					.setContentIntent(contentIntent);
			notification = nativeBuilder.build();
		}
		getNotificationManager().notify(RECORDER_NOTIFICATION_ID, notification);
	}
	
	
}
