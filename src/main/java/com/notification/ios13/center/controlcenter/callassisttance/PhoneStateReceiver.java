package com.notification.ios13.center.controlcenter.callassisttance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.controlcenter.handler.callstate.CallStateListener;

public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast registers a new CallStateListener for call-state changes through
        // TelephonyManager.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(new CallStateListener(context), PhoneStateListener.LISTEN_CALL_STATE);
    }
}
