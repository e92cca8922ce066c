/*
 * Handles touches on the Wi-Fi tile with three outcomes. Down records the time in the service's
 * lastMoveTime and scales the tile, icon and top container up. A move after tapDebounceMs while
 * the panel is shown hides it and opens Wi-Fi settings; up restores the scale and, if the panel is
 * still shown, toggles Wi-Fi through WifiManager unless airplane mode is on, updating the tile
 * tint and flashing a status message.
 */
package app.control.listener;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.wifi.WifiManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import app.util.CrashLogger;

import com.notification.ios13.center.controlcenter.R;
import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class WifiToggleTouchListener implements View.OnTouchListener {
    public final ControlService service;

    public WifiToggleTouchListener(ControlService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Holds the one animator started at the end, set on the down path and on the airplane-mode
        // message path; every other path returns before that start call.
        ViewPropertyAnimator topAnimator;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // The press time is shared with the move branch through the service, which measures
            // the delay from it.
            service.lastMoveTime = System.currentTimeMillis();
            service.layoutWifi.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
            service.imWifi.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
            topAnimator = service.topContainer1.animate().scaleX(1.08f).scaleY(1.08f).setDuration(150);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // A long press opens the Wi-Fi settings
            if (!service.overlayShown || System.currentTimeMillis() - service.lastMoveTime <= ControlService.tapDebounceMs) {
                // Moves within tapDebounceMs of down are ignored. The first move after that hides
                // the panel and starts the settings activity; later moves find it hidden.
                return true;
            }
            service.hideControlCenter();
            try {
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(intent);
                return true;
            } catch (Exception e) {
                CrashLogger.log(e, CrashLogger.message("erssaertyyu"), "aaaa");
                return true;
            }
        } else if (action != MotionEvent.ACTION_UP) {
            return true;
        } else {
            // These scale resets use the animator's default duration, unlike the 150 ms press
            // animation.
            service.layoutWifi.animate().scaleX(1f).scaleY(1f).start();
            service.imWifi.animate().scaleX(1f).scaleY(1f).start();
            service.topContainer1.animate().scaleX(1f).scaleY(1f).start();
            // A press that opened the settings (and so hid the panel) toggles nothing.
            if (!service.overlayShown) return true;
            // The tint follows the state before the toggle: Wi-Fi on gets a white multiply tint
            // and the wifi_off text, Wi-Fi off gets the icon_flash_on overlay tint and the wifi_on
            // text.
            if (!ControlService.isAirplaneModeOn(service)) {
                if (service.isWifiEnabled()) {
                    if (service.layoutWifi != null) {
                        service.layoutWifi.getBackground().setColorFilter(service.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                        service.statusText.setText(R.string.wifi_off);
                    }
                } else if (service.layoutWifi != null) {
                    service.layoutWifi.getBackground().setColorFilter(service.getResources().getColor(R.color.icon_flash_on), PorterDuff.Mode.OVERLAY);
                    service.statusText.setText(R.string.wifi_on);
                }
                service.statusText.setVisibility(View.VISIBLE);
                // The status text fades to transparent over one second; end and cancel both
                // restore full alpha and set it GONE, so the next message starts fully visible.
                service.statusText.animate().alpha(0.0f).setDuration(1000).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        service.statusText.setAlpha(1.0f);
                        service.statusText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        service.statusText.setAlpha(1.0f);
                        service.statusText.setVisibility(View.GONE);
                    }
                }).start();
                try {
                    // The switch itself reads the current state again from WifiManager and sets
                    // the opposite one. Any exception is logged and the touch is still consumed.
                    WifiManager wifiManager = (WifiManager) service.getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager.isWifiEnabled()) {
                        wifiManager.setWifiEnabled(false);
                        return true;
                    }
                    wifiManager.setWifiEnabled(true);
                    return true;
                } catch (Exception e) {
                    CrashLogger.log(e, CrashLogger.message("dvdsssvv "), "aaaa");
                    return true;
                }
            }
            // With airplane mode on, Wi-Fi is left unchanged and only the
            // can_not_wifi_since_air_plane message is shown and faded, started by the shared start
            // call below.
            service.statusText.setText(R.string.can_not_wifi_since_air_plane);
            service.statusText.setVisibility(View.VISIBLE);
            topAnimator = service.statusText.animate().alpha(0.0f).setDuration(1000).setListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    service.statusText.setAlpha(1.0f);
                    service.statusText.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    service.statusText.setAlpha(1.0f);
                    service.statusText.setVisibility(View.GONE);
                }
            });
        }
        // Runs either the top-container scale-up from down or the status-text fade from the
        // airplane-mode path.
        topAnimator.start();
        return true;
    }
}
