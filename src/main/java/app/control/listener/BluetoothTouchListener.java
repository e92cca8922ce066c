/*
 * Handles touches on the Bluetooth tile of the control panel that ControlService holds. A press
 * scales up the tile, its icon and the top container. If the finger moves after more than
 * tapDebounceMs, the panel is hidden and the system Bluetooth settings open instead. A release
 * restores the scales. If the panel is still shown, it also shows a fading status text and turns
 * the adapter on or off. The press time is kept in the service's lastShowTime, which the move step
 * reads.
 */
package app.control.listener;

import android.animation.Animator;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.notification.ios13.center.controlcenter.R;
import com.notification.ios13.center.controlcenter.controlservice.ControlService;

import app.util.CrashLogger;

public class BluetoothTouchListener implements View.OnTouchListener {
    public final ControlService service;

    public BluetoothTouchListener(ControlService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action=event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                // Marks when the press began; the move branch measures from this, so a long hold
                // becomes a shortcut to the settings.
                service.lastShowTime=System.currentTimeMillis();
                // The container grows slightly less than the tile and icon (1.08 against 1.1), all
                // over 150 ms, and the release step returns all three to scale 1.
                service.layoutBluetooth.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                service.imBluetooth.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                service.topContainer1.animate().scaleX(1.08f).scaleY(1.08f).setDuration(150).start();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once settings are open the panel is hidden, so later moves open nothing more.
                if(service.overlayShown && System.currentTimeMillis()-service.lastShowTime> ControlService.tapDebounceMs){
                    service.hideControlCenter();
                    try{
                        Intent i = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        service.startActivity(i);
                    }catch (Exception e){
                        CrashLogger.log(e,CrashLogger.message("ererwwtyyu"),"aaaa");
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                service.layoutBluetooth.animate().scaleX(1f).scaleY(1f).start();
                service.imBluetooth.animate().scaleX(1f).scaleY(1f).start();
                service.topContainer1.animate().scaleX(1f).scaleY(1f).start();
                // A press that opened the settings (and so hid the panel) toggles nothing.
                if (!service.overlayShown) break;
                // The colour and text show the state this tap is about to produce: if Bluetooth is
                // on now, the tile is tinted white and the text is set to blt_off, because the
                // toggle below disables it.
                if(service.isBluetoothEnabled()) {
                    if (service.layoutBluetooth != null) {
                        service.layoutBluetooth.getBackground().setColorFilter(service.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                        service.statusText.setText(R.string.blt_off);
                    }
                }else{
                    if(service.layoutBluetooth!=null) {
                        service.layoutBluetooth.getBackground().setColorFilter(service.getResources().getColor(R.color.link_text_dark), PorterDuff.Mode.OVERLAY);
                        service.statusText.setText(R.string.blt_on);
                    }
                }
                service.statusText.setVisibility(View.VISIBLE);
                // Fades the status text out over one second; both end and cancel reset alpha to 1
                // and hide it, so the next tap shows it fully opaque even if the fade was cut
                // short.
                service.statusText.animate().alpha(0f).setDuration(1000).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        service.statusText.setAlpha(1f);
                        service.statusText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        service.statusText.setAlpha(1f);
                        service.statusText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
                try {
                    // getDefaultAdapter returns null on a device without Bluetooth, which gets a
                    // toast instead of a toggle; any exception thrown here is logged and the touch
                    // still completes.
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (bluetoothAdapter == null) {
                        Toast.makeText(service, R.string.no_bluetooth, Toast.LENGTH_SHORT).show();
                    } else if (bluetoothAdapter.isEnabled()) {
                        bluetoothAdapter.disable();
                    } else {
                        bluetoothAdapter.enable();
                    }
                } catch (Exception e) {
                    CrashLogger.log(e,CrashLogger.message("dffbb"),"aaaa");
                }
                break;
            default:break;
        }
        // Consumes every event so this listener keeps receiving the move and up events of the same
        // gesture.
        return true;
    }
}
