/*
 * Keeps the call in static fields shared by every instance: the number, the last state and the
 * start time. Each changed state updates them, and a move to IDLE goes through report, which
 * checks the preference and then starts the activity with the number and the two times.
 */
package app.controlcenter.handler.callstate;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.notification.ios13.center.controlcenter.callassisttance.CallAsisstantActivity;

/**
 * Follows one call from ringing or dialling to idle and then, while the call assistant is on,
 * opens CallAsisstantActivity: event 69 for a call that rang and was never answered, 96 for a call
 * that ended. The call is kept in static fields, and a state seen twice is reported once.
 */
public class CallStateListener extends PhoneStateListener {
    public static final int EVENT_MISSED = 69;
    public static final int EVENT_ENDED = 96;

    /**
     * Starting at IDLE means a first IDLE callback is dropped by the equality check rather than
     * reported as an ended call.
     */
    public static int lastState = TelephonyManager.CALL_STATE_IDLE;
    public static long callStartTime;
    public static String savedNumber;

    public final Context context;

    public CallStateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        if (state == lastState) {
            return;
        }
        // A number is kept from whichever callback carries one, so an IDLE callback without a
        // number still reports the earlier one.
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            savedNumber = phoneNumber;
        }
        if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
            // A ringing call is timed from its first ring, an answered or dialled one from then on.
            callStartTime = System.currentTimeMillis();
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            // Example: RINGING at 0 s then IDLE gives 69 with startTime 0; RINGING, then OFFHOOK
            // at 5 s, then IDLE gives 96 with startTime 5 s.
            report(lastState == TelephonyManager.CALL_STATE_RINGING ? EVENT_MISSED : EVENT_ENDED);
            // Cleared only after report has read it, so the next call does not inherit this
            // number.
            savedNumber = null;
        }
        // Updated last, because report above needs the previous state.
        lastState = state;
    }

    private void report(int eventType) {
        // A missing key counts as on.
        boolean assistantOn = context.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE)
                .getBoolean("com.notification.ios13.center.controlcenter.assistant.turn.on", true);
        if (!assistantOn) {
            return;
        }
        Intent intent = new Intent(context, CallAsisstantActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("savedNumber", savedNumber)
                .putExtra("startTime", callStartTime)
                .putExtra("endTime", System.currentTimeMillis())
                .putExtra("eventType", eventType);
        context.startActivity(intent);
    }
}
