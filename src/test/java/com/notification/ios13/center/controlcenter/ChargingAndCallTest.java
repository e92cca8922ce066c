/*
 * Drives the charging screen and the call assistant through Robolectric, feeding them the same
 * system broadcasts and telephony call-state changes the device would send. The charging tests
 * start ChargingService with a command intent from ChargingIntentFactory, plug and unplug power,
 * and read the battery figures off ChargingActivity's views. The call tests hand a phone-state
 * broadcast to PhoneStateReceiver, step the shadow TelephonyManager through call states, and check
 * which CallAsisstantActivity intent comes out. Both halves read shared preferences that
 * BootReceiver and the receivers consult, so each test writes the flags it needs before acting.
 */
package com.notification.ios13.center.controlcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.notification.ios13.center.controlcenter.callassisttance.CallAsisstantActivity;
import com.notification.ios13.center.controlcenter.callassisttance.PhoneStateReceiver;
import com.notification.ios13.center.controlcenter.charge.BootReceiver;
import com.notification.ios13.center.controlcenter.charge.ChargingActivity;
import com.notification.ios13.center.controlcenter.charge.ChargingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.charging.service.ChargingIntentFactory;

@RunWith(RobolectricTestRunner.class)
public class ChargingAndCallTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // PhoneStateReceiver.callStateListener is static and shared by every receiver instance, so
        // it is cleared here; otherwise a listener from an earlier test, still holding that test's
        // call progress, would be reused.
        PhoneStateReceiver.callStateListener = null;
    }

    /**
     * Reads a view's text as a String; the cast throws if the id is missing or the view is not a
     * TextView, which fails the test loudly.
     */
    String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chargingScreenOpensOnPowerAndShowsTheBattery() {
        // Command 1 keeps the service running, so its power receiver is registered before the
        // power-connected broadcast below reaches it.
        Robolectric.buildService(ChargingService.class, new ChargingIntentFactory(app).buildCommandIntent(1)).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Runs the posted main-looper work so the broadcast is delivered and the activity start is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargingActivity.class.getName(), opened.getComponent().getClassName());

        ChargingActivity screen = Robolectric.buildActivity(ChargingActivity.class, opened).setup().get();
        // Sent sticky, so the screen gets it whether it registers before or after the send. The
        // raw extras are tenths of a degree and millivolts: 325 becomes "32.5 °C" and 4200 becomes
        // "4.2 V", as the assertions below expect.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 90)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 325).putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("90%", text(screen, R.id.tv_percent));
        assertEquals(90, ((ProgressBar) screen.findViewById(R.id.progressBarBattery)).getProgress());
        assertEquals("32.5 \u00b0C", text(screen, R.id.tvBatteryTemper));
        assertEquals("Good", text(screen, R.id.tvBatteryHealth));
        assertEquals("4.2 V", text(screen, R.id.tvBatteryVol));
        assertEquals(screen.blinkAnimation, screen.findViewById(R.id.shimmer_view_container_2).getAnimation());
        java.util.Locale locale = java.util.Locale.getDefault();
        // The German locale uses a comma as its decimal separator, so this checks that the voltage
        // still prints as "3.8 V". The finally block restores the default so later tests are not
        // run under a different locale.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_VOLTAGE, 3800));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("3.8 V", text(screen, R.id.tvBatteryVol));
        } finally {
            java.util.Locale.setDefault(locale);
        }

        screen.findViewById(R.id.bt_setting_container).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Unplugging must finish the charging screen; isFinishing shows the activity has called
        // finish.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void chargingServiceStopsOnCommandZeroAndStartsAtBoot() {
        // Command 0 makes the service call stopSelf as soon as the command is handled.
        ChargingService service = Robolectric.buildService(ChargingService.class, new ChargingIntentFactory(app).buildCommandIntent(0))
                .create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());

        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        boolean started = false;
        Intent intent;
        // Drains every service the boot receiver started, because it may start more than one, and
        // looks for ChargingService carrying command 1.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            started |= intent.getComponent().getClassName().equals(ChargingService.class.getName())
                    && intent.getIntExtra("com.ulsan.koreatech.tools.magiccontroller.chargeservice.commands", -1) == 1;
        }
        assertTrue(started);

        // With the charge.enable flag set to false, a second boot must not start ChargingService
        // at all.
        app.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", 0).edit()
                .putBoolean("com.notification.ios13.center.controlcenter.charge.enable", false).commit();
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            assertTrue(!intent.getComponent().getClassName().equals(ChargingService.class.getName()));
        }
    }

    /**
     * Registers the shared listener through a fresh receiver, then walks it through each call
     * state, idling the main looper after each step so the listener's posted work runs before the
     * next state arrives.
     */
    void call(int... states) {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        new PhoneStateReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        for (int state : states) {
            shadowOf(telephony).setCallState(state, "5550100");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void everyPhoneStateBroadcastSharesOneListener() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        new PhoneStateReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        // A second receiver must reuse the listener already registered on TelephonyManager, so
        // call progress survives across broadcasts.
        Object first = shadowOf(telephony).getListener();
        new PhoneStateReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        assertSame(first, shadowOf(telephony).getListener());
    }

    @Test
    public void aCallThatRangAndWasNeverAnsweredIsMissed() {
        // Ringing followed by idle with no off-hook in between is the missed-call path; the test
        // expects event type 69 and the caller's number in the started intent.
        call(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_IDLE);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CallAsisstantActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(69, opened.getIntExtra("eventType", 0));
        assertEquals("5550100", opened.getStringExtra("savedNumber"));

        CallAsisstantActivity screen = Robolectric.buildActivity(CallAsisstantActivity.class, opened).setup().get();
        assertEquals(app.getString(R.string.miss_call), text(screen, R.id.tvCallType));
        assertEquals(app.getString(R.string.unknown_number), text(screen, R.id.tvName));
        // A missed call has no duration, so the duration view is removed from the layout.
        assertEquals(View.GONE, screen.findViewById(R.id.tvDuration).getVisibility());
        screen.findViewById(R.id.layoutCall).performClick();
        // Nothing in the test environment handles the call action, so the tap ends in the no-app
        // toast and does not throw.
        assertEquals(app.getString(R.string.no_app_action), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.imCancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anAnsweredCallEndsWithItsDurationUnlessTheAssistantIsOff() {
        // Ringing, then off-hook, then idle is an answered call that ended; the test expects event
        // type 96.
        call(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(96, opened.getIntExtra("eventType", 0));
        // Forces the call length to 130000 ms: 130 s is 2 min 10 s, shown as "00:02:10".
        opened.putExtra("endTime", opened.getLongExtra("startTime", 0) + 130000);
        CallAsisstantActivity screen = Robolectric.buildActivity(CallAsisstantActivity.class, opened).setup().get();
        assertEquals(app.getString(R.string.call_ended), text(screen, R.id.tvCallType));
        assertEquals("00:02:10", text(screen, R.id.tvDuration));

        app.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", 0).edit()
                .putBoolean("com.notification.ios13.center.controlcenter.assistant.turn.on", false).commit();
        // With the assistant.turn.on flag set to false, a finished call must start no activity.
        call(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
