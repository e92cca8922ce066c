/*
 * Drives the screen-timeout tile. Pressing scales service.layoutScreenTimeout up. Releasing scales
 * it back, highlights the label that matches the current system screen-off timeout, and swaps the
 * main panel for the timeout chooser with paired 150 ms scale animations. It then attaches a fresh
 * ScreenTimeoutTouchListener to the six choice labels. Settings.System.SCREEN_OFF_TIMEOUT is only
 * read here, never written.
 */
package app.control.listener;

import android.graphics.Typeface;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

public class TimeoutSelectTouchListener implements View.OnTouchListener {
    /**
     * Shared service holding the tile, the chooser container, the six labels and the
     * itemTouchListener slot that this listener replaces.
     */
    public final ControlService service;

    public TimeoutSelectTouchListener(ControlService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only DOWN, UP and CANCEL act. A cancelled press only shrinks the tile back.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Enlarges the tile to 110% while it is held; UP and CANCEL both bring it back to
                // 100%.
                service.layoutScreenTimeout.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                break;
            case MotionEvent.ACTION_CANCEL:
                service.layoutScreenTimeout.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                break;
            case MotionEvent.ACTION_UP:
                // The scale-back animation starts before the setting is read and runs alongside
                // the panel swap below.
                service.layoutScreenTimeout.animate().scaleX(1f).scaleY(1f).setDuration(150).start();

                // The setting is in milliseconds, so integer division gives seconds: 60000 becomes
                // 60 and selects the one-minute label. A value outside the six cases, such as
                // 45000, leaves every label's style unchanged. So does the unset default of 30,
                // which becomes 0.
                int timeoutValue = Settings.System.getInt(service.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30) / 1000;
                // Each case sets exactly one label to 20 sp bold and the other five to 16 sp
                // normal. Adding a choice means adding its label to every case.
                switch (timeoutValue) {
                    // Matched by a stored 15000 ms.
                    case 15:
                        service.timeout15sText.setTextSize(20);
                        service.timeout15sText.setTypeface(null, Typeface.BOLD);
                        service.timeout30sText.setTextSize(16);
                        service.timeout30sText.setTypeface(null, Typeface.NORMAL);
                        service.timeout1mText.setTextSize(16);
                        service.timeout1mText.setTypeface(null, Typeface.NORMAL);
                        service.timeout2mText.setTextSize(16);
                        service.timeout2mText.setTypeface(null, Typeface.NORMAL);
                        service.timeout5mText.setTextSize(16);
                        service.timeout5mText.setTypeface(null, Typeface.NORMAL);
                        service.timeout10mText.setTextSize(16);
                        service.timeout10mText.setTypeface(null, Typeface.NORMAL);
                        break;
                    // Matched by a stored 30000 ms.
                    case 30:
                        service.timeout15sText.setTextSize(16);
                        service.timeout15sText.setTypeface(null, Typeface.NORMAL);
                        service.timeout30sText.setTextSize(20);
                        service.timeout30sText.setTypeface(null, Typeface.BOLD);
                        service.timeout1mText.setTextSize(16);
                        service.timeout1mText.setTypeface(null, Typeface.NORMAL);
                        service.timeout2mText.setTextSize(16);
                        service.timeout2mText.setTypeface(null, Typeface.NORMAL);
                        service.timeout5mText.setTextSize(16);
                        service.timeout5mText.setTypeface(null, Typeface.NORMAL);
                        service.timeout10mText.setTextSize(16);
                        service.timeout10mText.setTypeface(null, Typeface.NORMAL);
                        break;
                    // Matched by a stored 60000 ms.
                    case 60:
                        service.timeout15sText.setTextSize(16);
                        service.timeout15sText.setTypeface(null, Typeface.NORMAL);
                        service.timeout30sText.setTextSize(16);
                        service.timeout30sText.setTypeface(null, Typeface.NORMAL);
                        service.timeout1mText.setTextSize(20);
                        service.timeout1mText.setTypeface(null, Typeface.BOLD);
                        service.timeout2mText.setTextSize(16);
                        service.timeout2mText.setTypeface(null, Typeface.NORMAL);
                        service.timeout5mText.setTextSize(16);
                        service.timeout5mText.setTypeface(null, Typeface.NORMAL);
                        service.timeout10mText.setTextSize(16);
                        service.timeout10mText.setTypeface(null, Typeface.NORMAL);
                        break;
                    // Matched by a stored 120000 ms.
                    case 120:
                        service.timeout15sText.setTextSize(16);
                        service.timeout15sText.setTypeface(null, Typeface.NORMAL);
                        service.timeout30sText.setTextSize(16);
                        service.timeout30sText.setTypeface(null, Typeface.NORMAL);
                        service.timeout1mText.setTextSize(16);
                        service.timeout1mText.setTypeface(null, Typeface.NORMAL);
                        service.timeout2mText.setTextSize(20);
                        service.timeout2mText.setTypeface(null, Typeface.BOLD);
                        service.timeout5mText.setTextSize(16);
                        service.timeout5mText.setTypeface(null, Typeface.NORMAL);
                        service.timeout10mText.setTextSize(16);
                        service.timeout10mText.setTypeface(null, Typeface.NORMAL);
                        break;
                    // Matched by a stored 300000 ms.
                    case 300:
                        service.timeout15sText.setTextSize(16);
                        service.timeout15sText.setTypeface(null, Typeface.NORMAL);
                        service.timeout30sText.setTextSize(16);
                        service.timeout30sText.setTypeface(null, Typeface.NORMAL);
                        service.timeout1mText.setTextSize(16);
                        service.timeout1mText.setTypeface(null, Typeface.NORMAL);
                        service.timeout2mText.setTextSize(16);
                        service.timeout2mText.setTypeface(null, Typeface.NORMAL);
                        service.timeout5mText.setTextSize(20);
                        service.timeout5mText.setTypeface(null, Typeface.BOLD);
                        service.timeout10mText.setTextSize(16);
                        service.timeout10mText.setTypeface(null, Typeface.NORMAL);
                        break;
                    // Matched by a stored 600000 ms.
                    case 600:
                        service.timeout15sText.setTextSize(16);
                        service.timeout15sText.setTypeface(null, Typeface.NORMAL);
                        service.timeout30sText.setTextSize(16);
                        service.timeout30sText.setTypeface(null, Typeface.NORMAL);
                        service.timeout1mText.setTextSize(16);
                        service.timeout1mText.setTypeface(null, Typeface.NORMAL);
                        service.timeout2mText.setTextSize(16);
                        service.timeout2mText.setTypeface(null, Typeface.NORMAL);
                        service.timeout5mText.setTextSize(16);
                        service.timeout5mText.setTypeface(null, Typeface.NORMAL);
                        service.timeout10mText.setTextSize(20);
                        service.timeout10mText.setTypeface(null, Typeface.BOLD);
                        break;
                }

                // The main panel shrinks while the chooser grows, both over 150 ms. The panel is
                // skipped if rootView is null.
                if (service.rootView != null)
                    service.rootView.animate().scaleX(0.0f).scaleY(0.0f).setDuration(150).setListener(new HidePanelForTimeoutAnimatorListener(service));
                // Setting scale to zero first makes the chooser grow from nothing, even if an
                // earlier release left it at full size.
                service.screenTimeoutContainer.setScaleX(0.0f);
                service.screenTimeoutContainer.setScaleY(0.0f);
                service.screenTimeoutContainer.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).setListener(new ShowTimeoutPickerAnimatorListener(service));

                // A new ScreenTimeoutTouchListener replaces service.itemTouchListener on every
                // release. One instance is shared by all six labels.
                service.itemTouchListener = new ScreenTimeoutTouchListener(service);
                // All six labels are bound again each time, so none keeps pointing at the instance
                // from an earlier release.
                service.timeout15sText.setOnTouchListener(service.itemTouchListener);
                service.timeout30sText.setOnTouchListener(service.itemTouchListener);
                service.timeout1mText.setOnTouchListener(service.itemTouchListener);
                service.timeout2mText.setOnTouchListener(service.itemTouchListener);
                service.timeout5mText.setOnTouchListener(service.itemTouchListener);
                service.timeout10mText.setOnTouchListener(service.itemTouchListener);
                break;
        }
        // Returns true for every action, including MOVE and anything the switch ignores. The view
        // therefore keeps getting the rest of the gesture after DOWN, and its own touch handling,
        // click listeners included, does not run.
        return true;
    }
}
