/*
 * Gives any view a press effect: on down the view grows to 1.1 over 150 ms, and on up it returns
 * to 1. The constructor ignores the service, and onTouch returns false, so the view's own touch
 * handling still runs.
 */
package app.control.listener;

import android.view.MotionEvent;
import android.view.View;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class ScaleTouchListener implements View.OnTouchListener {

    public ScaleTouchListener(ControlService service) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                break;
            case MotionEvent.ACTION_UP:
                v.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                break;
        }
        return false;
    }
}
