/*
 * A click listener that takes a ControlService but keeps no reference to it and does nothing on
 * click, so clicks on its view have no effect.
 */
package app.control.listener;

import android.view.View;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(final ControlService service) {
    }

    @Override
    public void onClick(View v) {
    }
}
