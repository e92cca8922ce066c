/*
 * Runs as a foreground service with a low-importance notification and, while alive, opens
 * ChargingActivity whenever power is connected. onCreate sets up the notification channel, enters
 * the foreground and registers the power receiver. onStartCommand stops the service on command 0,
 * and onDestroy unregisters the receiver. BootReceiver starts it at boot with command 1.
 */
package com.notification.ios13.center.controlcenter.charge;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.notification.ios13.center.controlcenter.MainActivity;
import com.notification.ios13.center.controlcenter.R;

public class ChargingService extends Service {
   public Notification.Builder notificationBuilder;
   public NotificationManager notificationManager;
   public NotificationChannel channel;
   public Context appContext;
   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      // The service context is kept so the power receiver can start the activity from it.
      appContext = ChargingService.this;
      try {
         Intent intentNotif = new Intent(this, MainActivity.class);
         // Tapping the notification opens MainActivity in a fresh task, clearing any task it
         // already had.
         intentNotif.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         PendingIntent pendingIntentNotif = PendingIntent.getActivity(this, 0, intentNotif, PendingIntent.FLAG_UPDATE_CURRENT);
         notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
         // Notification channels exist only from Android O. Below it, channel stays null and the
         // builder without a channel id is used.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel("chargingserice", "chargingserice", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("chargingservicenotif");
            channel.enableLights(false);
            notificationManager.createNotificationChannel(channel);
         }

         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new Notification.Builder(this, channel.getId());
         } else {
            notificationBuilder = new Notification.Builder(this);
         }
         notificationBuilder.setSmallIcon(R.drawable.ic_charge)
                 .setContentTitle(getResources().getString(R.string.app_charging_screen))
                 .setContentText(getResources().getString(R.string.app_charging_text_notif))
                 .setAutoCancel(true)
                 .setContentIntent(pendingIntentNotif);
         // A service started through startForegroundService must call startForeground soon after,
         // and this call meets that; 608 is the notification id.
         startForeground(608, notificationBuilder.build());
      } catch (Exception e) {
         Log.e("aaaa", "bbbb " + e.getMessage());
         // On failure the service leaves the foreground and asks to stop. The power receiver below
         // is still registered, and onDestroy unregisters it.
         stopForeground(true);
         stopSelf();
      }

      // ACTION_POWER_CONNECTED is received only through this runtime registration, so the charging
      // screen opens only while the service is alive.
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
      registerReceiver(powerConnectedReceiver, intentFilter);
   }


   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      // The intent is null when the system restarts a sticky service, so it is checked before the
      // command is read. Any command other than 0, including the -1 default, keeps the service
      // running.
      if (intent != null) {
         int command = intent.getIntExtra("com.ulsan.koreatech.tools.magiccontroller.chargeservice.commands", -1);
         if (command == 0) {
            stopForeground(true);
            stopSelf();
         }
      }
      // START_STICKY asks the system to recreate the service if it is killed, which is why a null
      // intent can arrive.
      return START_STICKY;
   }

   public final BroadcastReceiver powerConnectedReceiver = new BroadcastReceiver() {
      @SuppressLint("WrongConstant")
      @Override
      public void onReceive(Context context, Intent intent) {
         if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
            Intent chargingIntent = new Intent(appContext, ChargingActivity.class);
            // NEW_TASK is needed because the activity is started from a service context, not from
            // an activity.
            chargingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(chargingIntent);
         }
      }
   };

   @Override
   public void onDestroy() {
      super.onDestroy();
      if (powerConnectedReceiver != null) {
         unregisterReceiver(powerConnectedReceiver);
      }
   }
}
