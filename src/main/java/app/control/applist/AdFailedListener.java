/*
 * Keeps the chooser activity and overrides a(int) from b_2 with an empty body, so the error code
 * it receives is ignored.
 */
package app.control.applist;

import com.notification.ios13.center.controlcenter.controlsettings.MusicAppChoosenActivity;

import b.f.b.a.a.b_2;

public class AdFailedListener extends b_2 {
    public final MusicAppChoosenActivity activity;

    public AdFailedListener(MusicAppChoosenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
    }
}
