/*
 * Turns the next frame from a screen-capture ImageReader into a bitmap, shows it in the activity's
 * preview with a brief shrink animation, then saves it as a PNG and finishes the activity. The
 * frame is copied into a Bitmap and cropped on the UI thread, and the reader is closed right after
 * the animation starts, so one call yields one screenshot. When the animation ends, a worker
 * thread writes the file and asks the media scanner to index it. It then posts a teardown runnable
 * to the activity's handler. That runnable releases the virtual display and projection, reports
 * success or failure and finishes the activity.
 */
package com.notification.ios13.center.controlcenter.controlservice;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.util.CrashLogger;

import com.notification.ios13.center.controlcenter.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
    /**
     * Shared with the activity: this listener reads previewView, virtualDisplay and
     * mediaProjection, and assigns mainHandler. The activity is also the Context for toasts,
     * broadcasts and file URIs.
     */
    public final TakeScreenShotActivity activity;

    public ImageAvailableListener(TakeScreenShotActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onImageAvailable(final ImageReader reader) {
        Image image = null;
        try {
            // acquireLatestImage returns null when no new frame is queued; older queued frames are
            // dropped in favour of the newest.
            image = reader.acquireLatestImage();

            // Nothing to show: the reader is closed anyway, so no further frames arrive and the
            // activity stays open until something else finishes it.
            if(image == null || image.getPlanes().length <= 0)
            {
                if(image != null)
                    image.close();

                reader.close();

                return;
            }

            final Image finalImage = image;

            Image.Plane[] planes = image.getPlanes();

            // RGBA_8888 frames have a single plane holding all four channels interleaved.
            Image.Plane plane = planes[0];

            int pixelStride = plane.getPixelStride();

            int rowStride = plane.getRowStride();

            // Rows may carry padding past the visible width; widen the bitmap to fit the buffer
            int rowPadding = rowStride - pixelStride * finalImage.getWidth();

            // Example: width 1080, pixelStride 4, rowStride 4352 gives 32 padding bytes. That is 8
            // extra pixels, so the bitmap is 1088 wide. Its four bytes a pixel match the RGBA_8888
            // frames.
            Bitmap bitmap = Bitmap.createBitmap(
                    finalImage.getWidth() + rowPadding / pixelStride,
                    finalImage.getHeight(),Bitmap.Config.ARGB_8888
            );

            // The pixels are copied out of the plane's buffer, so the bitmap stays usable after
            // the Image is closed.
            bitmap.copyPixelsFromBuffer(plane.getBuffer());

            Rect rect = image.getCropRect();

            // Cuts the padding columns back off. The crop rect defaults to the full image, so with
            // the example above it takes 1080 of the 1088 columns.
            final Bitmap cropped = Bitmap.createBitmap(bitmap,rect.left,rect.top,rect.width(),rect.height());

            activity.previewView.setVisibility(View.VISIBLE);

            activity.previewView.setImageBitmap(cropped);

            // Both axes shrink to 60% over 200 ms together, since they are played with each other
            // below.
            final ObjectAnimator shrinkX = ObjectAnimator.ofFloat(activity.previewView, "scaleX", 0.6f);

            final ObjectAnimator shrinkY = ObjectAnimator.ofFloat(activity.previewView, "scaleY", 0.6f);

            shrinkX.setDuration(200);

            shrinkY.setDuration(200);

            AnimatorSet animSet = new AnimatorSet();

            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Runs on the thread that started the animation, which is the UI thread here.
                    reader.close();

                    finalImage.close();

                    // Hides the preview 800 ms after the shrink finishes, while saving goes on in
                    // the background.
                    new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.previewView.setVisibility(View.GONE);
                                }
                            },800);

                    // Created on this thread so that the worker can post the teardown back to it;
                    // it must be set before the worker starts.
                    activity.mainHandler = new Handler();

                    // Set by the worker once the PNG is written.
                    final boolean[] saved = {false};

                    // Teardown touches the UI (toast, finish), so it runs through mainHandler
                    // rather than on the worker.
                    final Runnable r = new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if(activity.virtualDisplay != null)
                            {
                                activity.virtualDisplay.setSurface(null);
                                activity.virtualDisplay.release();
                                activity.virtualDisplay = null;
                            }

                            if(activity.mediaProjection != null)
                            {
                                activity.mediaProjection.stop();
                                activity.mediaProjection = null;
                            }

                            Toast.makeText(activity, activity.getText(saved[0] ? R.string.screenshot_ok : R.string.record_error), Toast.LENGTH_SHORT).show();

                            activity.finish();
                        }
                    };

                    new Thread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            try {
                                // If the folder is missing and cannot be made, nothing is written,
                                // saved stays false and the toast reports an error.
                                if(activity.ensureScreenshotFolder()) {
                                    Date now = new Date();

                                    DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

                                    String destPath = Environment.getExternalStorageDirectory().toString() + File.separator +
                                            "MagiController ScreenShots" + File.separator +
                                            "MagiController_SRC" + now + ".png";

                                    FileOutputStream fos = new FileOutputStream(new File(destPath));

                                    boolean written;
                                    try {
                                        // PNG is lossless, so the quality argument has no effect.
                                        // compress returns false when the write fails.
                                        written = cropped.compress(Bitmap.CompressFormat.PNG, 100, fos);

                                        fos.flush();
                                    } finally {
                                        fos.close();
                                    }
                                    // Read later by r. Because the write happens before the post
                                    // to mainHandler, r sees it.
                                    saved[0] = written;

                                    // Asks the media scanner to index the new file so that it
                                    // shows up in galleries.
                                    Intent mediaIntent =
                                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(new File(destPath)));

                                    activity.sendBroadcast(mediaIntent);

                                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // getUriForFile throws unless a FileProvider with this
                                        // authority is declared and covers the path. The exception
                                        // lands in the catch below after saved is already set, so
                                        // the toast still reports success.
                                        String authority = activity.getPackageName() + ".provider";

                                        Uri photoUri = FileProvider.getUriForFile(activity, authority, new File(destPath));

                                        Intent it = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri);

                                        activity.sendBroadcast(it);
                                    }
                                }

                            }catch (Exception e)
                            {
                                Log.e("aaaa",CrashLogger.message("gerger").append(e.getMessage()).toString());

                                e.printStackTrace();
                            }

                            // Posted whether or not saving succeeded, so teardown and finish
                            // always happen; the toast tells which.
                            activity.mainHandler.post(r);
                        }
                    }).start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            animSet.play(shrinkX).with(shrinkY);

            animSet.start();

            image.close();

            reader.close();

        }catch (Exception e)
        {
            // Ordinary exceptions are logged and swallowed here.
            CrashLogger.log(e,CrashLogger.message("cccc"),"aaaa");
        } catch (Throwable e)
        {
            // Errors and other non-Exception throwables close the reader before being rethrown.
            Log.e("aaaa",CrashLogger.message("ccc").append(e.getMessage()).toString());

            if (reader != null)
                reader.close();

            throw e;
        }
    }
}
