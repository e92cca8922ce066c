/*
 * When the media projection stops, releases the virtual display held by ScreenshotService so its
 * resources are freed.
 */
package app.controlcenter.handler;

import android.media.projection.MediaProjection;

import com.notification.ios13.center.controlcenter.ScreenshotService;

public class ScreenshotProjectionCallback extends MediaProjection.Callback {


    public final ScreenshotService service;

    public ScreenshotProjectionCallback(ScreenshotService service) {
        this.service = service;
    }

    @Override
    public void onStop() {
        service.virtualDisplay.release();
    }
}
