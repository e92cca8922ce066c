/*
 * Captures one frame of the screen for ScreenshotService. The constructor sizes an RGBA
 * ImageReader to the display's real size, halved until it fits a pixel cap, and delivers frames on
 * the service's handler. A frame is copied into a reusable bitmap, cropped, encoded as PNG and
 * handed to ScreenshotSaver on a new thread. Then a tone plays and the projection and virtual
 * display are stopped, ending the capture after the first frame.
 */
package app.controlcenter.handler;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.view.Display;

import com.notification.ios13.center.controlcenter.ScreenshotService;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class ScreenshotReader implements ImageReader.OnImageAvailableListener {

    public final ScreenshotService service;
    public final ImageReader imageReader;
    public final int width;
    public final int height;

    public Bitmap cachedBitmap = null;

    public ScreenshotReader(ScreenshotService service) {
        this.service = service;

        Display display = service.windowManager.getDefaultDisplay();

        Point size = new Point();
        display.getRealSize(size);

        int width = size.x;
        int height = size.y;

        // 2 << 19 is 1,048,576 pixels. A 1080 x 2340 display (2,527,200 pixels) halves once to 540
        // x 1170 = 631,800, which fits; odd sides round down when shifted.
        while (width * height > (2 << 19)) {
            // 1/4 of the number of pixels for a smaller image
            width = width >> 1;
            height = height >> 1;
        }

        this.width = width;
        this.height = height;
        this.imageReader = ImageReader.newInstance(this.width, this.height, PixelFormat.RGBA_8888, 2);
        this.imageReader.setOnImageAvailableListener(this, service.handler);
    }


    @Override
    public void onImageAvailable(ImageReader reader) {
        Image image = imageReader.acquireLatestImage();

        if(image != null) {
            Image.Plane[] planes = image.getPlanes();

            ByteBuffer buffer = planes[0].getBuffer();

            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            // Example: width 540, pixelStride 4 and rowStride 2176 give rowPadding 2176 - 2160 =
            // 16 bytes, so bitmapWidth is 540 + 16 / 4 = 544.
            int rowPadding = rowStride - pixelStride * this.width;

            // rows may be padded, so the buffer bitmap is wider than the image
            int bitmapWidth = this.width + rowPadding / pixelStride;

            if (cachedBitmap == null || cachedBitmap.getWidth() != bitmapWidth || cachedBitmap.getHeight() != this.height) {
                if (cachedBitmap != null) {
                    cachedBitmap.recycle();
                }

                cachedBitmap = Bitmap.createBitmap(bitmapWidth,
                        this.height, Bitmap.Config.ARGB_8888);
            }

            cachedBitmap.copyPixelsFromBuffer(buffer);
            // The image is closed right after the copy so the reader can reuse its buffer.
            image.close();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Crops off the padding columns, keeping the top-left width x height area.
            Bitmap finalBitmap = Bitmap.createBitmap(
                    cachedBitmap, 0, 0, this.width, this.height);

            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] newPng = baos.toByteArray();


            new ScreenshotSaver(service, newPng).start();

            service.toneGenerator.startTone(25);

            MediaProjection projection = service.mediaProjection;
            if(projection != null) {
                projection.stop();
                service.virtualDisplay.release();

                // Clearing mediaProjection makes any later frame skip this block, so stop runs
                // once.
                service.mediaProjection = null;
            }
        }
    }
}
