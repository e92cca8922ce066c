/*
 * Runs at device boot and starts the charging-screen service and the control service. Each one
 * starts only if its switch in shared preferences is on, and both switches default to true, so a
 * fresh install starts both. On Android O and later each service is started with
 * startForegroundService, because plain background service starts are restricted there.
 */
package com.notification.ios13.center.controlcenter.charge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class BootReceiver  extends BroadcastReceiver {
       @Override
       public void onReceive(Context context, Intent intent) {
           // Both flags come from the same preferences file; a missing key counts as enabled.
           boolean isChargeShow = context.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).getBoolean("com.notification.ios13.center.controlcenter.charge.enable", true);
           boolean isAssit = context.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).getBoolean("com.notification.ios13.center.controlcenter.turn.on", true);
           // Only the boot action does anything; any other action reaching this receiver is
           // ignored.
           if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
               if (isChargeShow){
                   Intent serviceStartIntent = new Intent(context, ChargingService.class);
                   // Command 1 is not the stop command 0 that ChargingService checks in
                   // onStartCommand, so the service simply starts and keeps running.
                   serviceStartIntent.putExtra("com.ulsan.koreatech.tools.magiccontroller.chargeservice.commands", 1);
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                       context.startForegroundService(serviceStartIntent);
                   } else {
                       context.startService(serviceStartIntent);
                   }
               }

               if (isAssit){
                   // From Android M the control service is started only when overlay permission is
                   // granted. Below M there is no runtime overlay check, so it is started whenever
                   // the switch is on.
                   if (Build.VERSION.SDK_INT >=   Build.VERSION_CODES.M) {
                       if (Settings.canDrawOverlays(context)){
                           Intent intentServiceKk = new Intent(context, ControlService.class);
                           intentServiceKk.putExtra("ulsan.korea.key.COMMAND", 3);
                           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                               context.startForegroundService(intentServiceKk);
                           } else {
                               context.startService(intentServiceKk);
                           }
                       }
                   }else {
                       Intent intentServiceKk = new Intent(context, ControlService.class);
                       intentServiceKk.putExtra("ulsan.korea.key.COMMAND", 3);
                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                           context.startForegroundService(intentServiceKk);
                       } else {
                           context.startService(intentServiceKk);
                       }
                   }
               }
           }


       }
}
