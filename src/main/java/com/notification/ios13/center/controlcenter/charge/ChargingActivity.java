/*
 * Shows a full-screen charging view with the clock, date, battery level with a tiered blinking
 * effect, temperature, health and voltage. onCreate binds the views and registers two receivers.
 * batteryReceiver redraws the figures on each battery change, and powerReceiver closes the screen
 * when power is disconnected. Both are unregistered in onDestroy, so they live only as long as the
 * activity. ChargingService opens this screen when power is connected, and the settings button
 * opens MainActivity.
 */
package com.notification.ios13.center.controlcenter.charge;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.controlcenter.handler.ControlCenterApp;

import com.notification.ios13.center.controlcenter.MainActivity;
import com.notification.ios13.center.controlcenter.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChargingActivity extends AppCompatActivity implements View.OnClickListener{

    public View settingContainer, closeContainer, shimmerBattery, shimmerView1,shimmerView2,shimmerView3;
    public TextClock timeClock;
    public TextView dateText, percentText, temperatureText, healthText, voltageText;
    public ProgressBar batteryProgress;
    public Animation blinkAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView; requesting window features
        // after content is added throws.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_charging);
        // One Animation instance is shared by the battery shimmer and the three level layers.
        // Calling startAnimation or clearAnimation on each view decides which layers blink.
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blinking_efffect);

        timeClock = findViewById(R.id.tvTime);
        dateText = findViewById(R.id.tvDate);
        settingContainer = findViewById(R.id.bt_setting_container);
        settingContainer.setOnClickListener(this);
        closeContainer = findViewById(R.id.bt_close_container);
        closeContainer.setOnClickListener(this);
        batteryProgress  = findViewById(R.id.progressBarBattery);
        shimmerBattery = findViewById(R.id.shimmer_battery);
        percentText = findViewById(R.id.tv_percent);
        temperatureText = findViewById(R.id.tvBatteryTemper);
        healthText = findViewById(R.id.tvBatteryHealth);
        voltageText = findViewById(R.id.tvBatteryVol);
        shimmerView1 = findViewById(R.id.shimmer_view_container_1);
        shimmerView2 = findViewById(R.id.shimmer_view_container_2);
        shimmerView3 = findViewById(R.id.shimmer_view_container_3);
        shimmerBattery.startAnimation(blinkAnimation);



        // The date is set once, when the screen is created, as short weekday, day and full month
        // name in the default locale; only the TextClock updates by itself.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E, dd MMMM", Locale.getDefault());
        Date date = new Date();
        dateText.setText(simpleDateFormat.format(date));
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the latest battery state at
        // once and the figures fill in without waiting for the next change.
        registerReceiver(batteryReceiver, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(powerReceiver, intentFilter);
    }

    /**
     * Registered without a handler, so it runs on the main thread and can update views directly.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The level extra feeds both the progress bar and the percent text as it stands; it
            // reads 0 when the extra is missing.
            int rawlevel = intent.getIntExtra("level", 0);
            batteryProgress.setProgress(rawlevel);
            percentText.setText(String.valueOf(rawlevel) + "%");
            // Tiers: 0–80 blinks the first layer, 81–95 the second, and anything else (above 95,
            // or negative) the third, while the other two are cleared. Example: level 90 blinks
            // shimmerView2 only.
            if (rawlevel >= 0 && rawlevel <= 80){ // blink first layer
                shimmerView1.startAnimation(blinkAnimation);
                shimmerView2.clearAnimation();
                shimmerView3.clearAnimation();
            }else if (rawlevel > 80 && rawlevel <= 95){
                shimmerView1.clearAnimation();
                shimmerView2.startAnimation(blinkAnimation);
                shimmerView3.clearAnimation();
            }else {
                shimmerView1.clearAnimation();
                shimmerView2.clearAnimation();
                shimmerView3.startAnimation(blinkAnimation);
            }

            // Temperature arrives in tenths of a degree Celsius: 285 becomes 28.5 °C.
            float temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0F;
            temperatureText.setText(temperature + " \u00b0C");
            // Health is compared against each constant in turn and at most one matches. A value
            // outside them, such as the 0 default, leaves the previous health text unchanged.
            int healthInt = intent.getIntExtra(BatteryManager.EXTRA_HEALTH,0);

            if (healthInt == BatteryManager.BATTERY_HEALTH_COLD){
                healthText.setText(getResources().getString(R.string.app_charging_text_bat_cold));
            }

            if (healthInt == BatteryManager.BATTERY_HEALTH_DEAD){
                healthText.setText(getResources().getString(R.string.app_charging_text_bat_dead));
            }

            if (healthInt == BatteryManager.BATTERY_HEALTH_GOOD){
                healthText.setText(getResources().getString(R.string.app_charging_text_bat_good));
            }

            if (healthInt == BatteryManager.BATTERY_HEALTH_OVERHEAT){
                healthText.setText(getResources().getString(R.string.app_charging_text_bat_overheat));
            }

            if (healthInt == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE){
                healthText.setText(getResources().getString(R.string.app_charging_text_bat_overvoltage));
            }

            if (healthInt == BatteryManager.BATTERY_HEALTH_UNKNOWN){
                healthText.setText(getResources().getString(R.string.app_charging_text_bat_unknown));
            }

            if (healthInt == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE){
                healthText.setText(getResources().getString(R.string.app_charging_text_bat_failure));
            }

            try {
                // EXTRA_VOLTAGE is in millivolts, and the value is rounded to one decimal: 4213
                // becomes 4.213, shown as "4.2 V". The format keeps a point as the separator in
                // every locale, so Double.valueOf can read it back.
                Double voltage = Double.valueOf(new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US))
                        .format((float) (intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) * 0.001)));
                voltageText.setText(""+voltage + " V");
            }catch (NumberFormatException e){
                Log.e("aaaa", "ffff" + e.getMessage());
                voltageText.setText(getResources().getString(R.string.app_charging_text_bat_unknown));
            }
        }
    };

    public final BroadcastReceiver powerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the disconnect action is registered, so the screen closes as soon as power is
            // removed.
            if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)){
                ChargingActivity.this.finish();
            }
        }
    };

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.bt_close_container:
                ChargingActivity.this.finish();
                break;

            case R.id.bt_setting_container:
                // NEW_TASK starts MainActivity in its own task, and this screen is not finished by
                // the tap.
                Intent intent = new Intent(ChargingActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registrations in onCreate; a receiver left registered
        // would leak the destroyed activity.
        if (powerReceiver != null){
            unregisterReceiver(powerReceiver);
        }
        if (batteryReceiver != null){
            unregisterReceiver(batteryReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // ControlCenterApp is warmed up when this screen pauses and reset when it resumes.
        ControlCenterApp.warmUp();
    }

    @Override
    public void onResume() {
        super.onResume();
        ControlCenterApp.reset();
    }
}
