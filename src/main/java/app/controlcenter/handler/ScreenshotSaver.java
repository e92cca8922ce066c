/*
 * Writes PNG bytes on its own thread to screenshot.png in the service's app-specific external
 * files directory and syncs them to storage. It then asks the media scanner to index the file,
 * broadcasts the path within the app's own package and stops the service. Each capture overwrites
 * the same file. If any step throws, the error is logged and the service is not stopped.
 */
package app.controlcenter.handler;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.util.Log;

import com.notification.ios13.center.controlcenter.ScreenshotService;

import java.io.File;
import java.io.FileOutputStream;

public class ScreenshotSaver extends Thread {

    public final ScreenshotService service;
    public final byte[] imageBytes;

    public ScreenshotSaver(ScreenshotService service, byte[] imageBytes) {
        this.service = service;
        this.imageBytes = imageBytes;
    }

    @Override
    public void run() {
        File output = new File(service.getExternalFilesDir(null), "screenshot.png");
        try {
            FileOutputStream fos = new FileOutputStream(output);
            try {
                fos.write(imageBytes);
                fos.flush();
                // sync forces the bytes to storage before the scanner and the receiver read the
                // file.
                fos.getFD().sync();
            } finally {
                // Closes the stream even when write, flush or sync throws.
                fos.close();
            }

            MediaScannerConnection.scanFile(service,
                    new String[]{output.getAbsolutePath()},
                    new String[]{"image/png"}, null);
            // Tells TakeScreenShotActivity where the image is; the service is done.
            service.sendBroadcast(new Intent("com.ulsan.koreatech.controlcenter.finish.capture")
                    .setPackage(service.getPackageName())
                    .putExtra("CapturedFileUrl", output.getAbsolutePath()));
            service.stopSelf();
        } catch (Exception e) {
            Log.e(ScreenshotSaver.class.getSimpleName(),
                    "Exception writing out screenshot", e);
        }
    }
}
