/*
 * Builds explicit intents that target ChargingService and carry an integer command in one extra;
 * the context given to the constructor is used for every intent it builds.
 */
package app.charging.service;

import android.content.Context;
import android.content.Intent;

import com.notification.ios13.center.controlcenter.charge.ChargingService;

public class ChargingIntentFactory {

    public Context context;

    public ChargingIntentFactory(Context context) {
        this.context = context;
    }

    public Intent buildCommandIntent(int command) {
        Intent intent = new Intent(context, ChargingService.class);
        intent.putExtra("com.ulsan.koreatech.tools.magiccontroller.chargeservice.commands", command);

        return intent;
    }
}
