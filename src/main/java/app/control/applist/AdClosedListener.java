/*
 * Keeps a reference to the music-app chooser activity and overrides a() from a_2 with an empty
 * body, so the callback has no effect.
 */
package app.control.applist;

import com.notification.ios13.center.controlcenter.controlsettings.MusicAppChoosenActivity;

import b.f.b.a.a.o.a_2;

public class AdClosedListener extends a_2 {
    public final MusicAppChoosenActivity activity;

    public AdClosedListener(MusicAppChoosenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }
}
