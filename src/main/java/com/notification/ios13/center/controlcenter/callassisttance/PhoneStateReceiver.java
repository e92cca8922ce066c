package com.notification.ios13.center.controlcenter.callassisttance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.controlcenter.handler.callstate.CallStateListener;

public class PhoneStateReceiver extends BroadcastReceiver {
    /** The one listener of this process; later broadcasts find it registered. */
    public static CallStateListener callStateListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The first broadcast registers a CallStateListener for call-state changes through
        // TelephonyManager.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (callStateListener == null) {
            callStateListener = new CallStateListener(context.getApplicationContext());
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
