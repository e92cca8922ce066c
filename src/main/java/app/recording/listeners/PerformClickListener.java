/*
 * Forwards a click to the settings screen's resolution spinner, so tapping this view opens that
 * spinner's choices as if it were tapped.
 */
package app.recording.listeners;

import android.view.View;

import com.notification.ios13.center.controlcenter.screennew.Recording_Setting;

public class PerformClickListener implements View.OnClickListener {
    public final Recording_Setting setting;

    public PerformClickListener(Recording_Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        setting.resolutionSpinner.performClick();
    }
}
