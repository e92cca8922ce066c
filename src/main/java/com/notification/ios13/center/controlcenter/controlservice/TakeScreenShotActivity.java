/*
 * Screenshot activity that asks for screen-capture consent, takes one capture and then finishes
 * itself. On API 28 and below it gets the MediaProjection itself after a 500 ms delay. It mirrors
 * the default display into a full-size ImageReader and leaves saving and teardown to
 * ImageAvailableListener, which shares this activity's public fields. On newer releases it passes
 * the consent result to ControlService, because media projection there has to run from a
 * foreground service. It then waits for a broadcast naming the saved file, previews that file with
 * the same shrink animation and finishes. onDestroy releases whichever receiver, display,
 * projection and reader the chosen path created.
 */
package com.notification.ios13.center.controlcenter.controlservice;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.CrashLogger;

import app.controlcenter.handler.ControlCenterApp;

import com.notification.ios13.center.controlcenter.R;

import java.io.File;

public class TakeScreenShotActivity extends AppCompatActivity{
    public MediaProjectionManager projectionManager;
    public ImageView previewView;
    public ImageReader imageReader;
    /**
     * Null until consent is granted on the older path; ImageAvailableListener and onDestroy stop
     * it and reset it to null.
     */
    public MediaProjection mediaProjection = null;
    public VirtualDisplay virtualDisplay;
    /**
     * Assigned by ImageAvailableListener when its animation ends, and used to run teardown on the
     * UI thread.
     */
    public Handler mainHandler;

    /**
     * The most recently scheduled delayed finish from CaptureReceiver.
     */
    public Runnable finishRunnable;

    public CaptureReceiver captureReceiver;

    public RotationListener rotationListener;

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode)
        {
            // Request code 1 is the one passed to startActivityForResult in onCreate.
            case 1:
            {
                // Consent refused or dialog dismissed: the activity reports missing permission and
                // closes.
                if(resultCode != RESULT_OK)
                {
                    mediaProjection = null;
                    if(virtualDisplay != null)
                    {
                        virtualDisplay.setSurface(null);
                        virtualDisplay.release();
                        virtualDisplay = null;
                    }

                    if(mediaProjection != null)
                    {
                        mediaProjection.stop();
                        mediaProjection = null;
                    }

                    Toast.makeText(TakeScreenShotActivity.this, getText(R.string.no_record_permission), Toast.LENGTH_SHORT).show();

                    TakeScreenShotActivity.this.finish();
                }
                else
                {
                    // API 28 (P) and below: capture happens in this process.
                    if(android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                    {
                        // The projection and virtual display are created 500 ms after consent is
                        // returned, not straight away.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mediaProjection = projectionManager.getMediaProjection(resultCode, data);

                                try {
                                    if (mediaProjection != null) {
                                        DisplayMetrics metrics = new DisplayMetrics();

                                        // Real metrics include the system bars, so the capture
                                        // covers the whole physical screen.
                                        TakeScreenShotActivity.this.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

                                        int scrWidth = metrics.widthPixels;

                                        int scrHeight = metrics.heightPixels;

                                        int scrDpi = metrics.densityDpi;

                                        // RGBA_8888 gives 4 bytes a pixel, which
                                        // ImageAvailableListener relies on when it builds an
                                        // ARGB_8888 bitmap; up to 10 frames can be held at once.
                                        imageReader = ImageReader.newInstance(scrWidth, scrHeight, PixelFormat.RGBA_8888, 10);

                                        // AUTO_MIRROR makes the virtual display show the default
                                        // display's content, so every frame lands in the reader's
                                        // surface.
                                        virtualDisplay = mediaProjection.createVirtualDisplay("ScreenCaptureTest", scrWidth, scrHeight, scrDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);

                                        // A null handler delivers callbacks on this thread's
                                        // looper, which is the UI thread, and the listener needs
                                        // that because it changes views.
                                        imageReader.setOnImageAvailableListener(imageListener, null);
                                    } else {
                                        TakeScreenShotActivity.this.finish();
                                    }
                                }catch (Exception e)
                                {
                                    CrashLogger.log(e,CrashLogger.message("efwefr"),"aaaa");

                                    TakeScreenShotActivity.this.finish();
                                }
                            }
                        },500);
                    } else {

                        // Registered before the service starts so the finish broadcast cannot
                        // arrive unheard; it is unregistered in onDestroy.
                        captureReceiver = new CaptureReceiver();

                        IntentFilter intentFilter = new IntentFilter();

                        intentFilter.addAction("com.ulsan.koreatech.controlcenter.finish.capture");

                        registerReceiver(captureReceiver,intentFilter);

                        Intent it = new Intent(TakeScreenShotActivity.this, ControlService.class);

                        // Command 5 and the extras give the service the result code and consent
                        // Intent it needs to create the projection.
                        it.putExtra("ulsan.korea.key.COMMAND", 5);

                        it.putExtra("com.ulsan.koreatech.controlservice.media.data.bundle",data);

                        it.putExtra("com.ulsan.koreatech.controlservice.media.result.bundle",resultCode);

                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // From API 26 a background app must use startForegroundService, and
                            // the service then has to call startForeground within a few seconds.
                            startForegroundService(it);
                        } else {
                            startService(it);
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the service's "capture finished" broadcast. Every branch, including failure,
     * schedules finish so the activity never lingers.
     */
    public class CaptureReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent i) {
            if(i != null) {
                if (i.getAction().equals("com.ulsan.koreatech.controlcenter.finish.capture")) {

                    try {
                        // A missing extra gives a null path, so new File throws
                        // NullPointerException and the Exception branch below still finishes the
                        // activity.
                        String imagePath = i.getStringExtra("CapturedFileUrl");

                        File f = new File(imagePath);

                        // decodeFile returns null for an unreadable file, which leaves the preview
                        // empty, not failing.
                        Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());

                        previewView.setVisibility(View.VISIBLE);

                        previewView.setImageBitmap(bitmap);

                        final ObjectAnimator shrinkX = ObjectAnimator.ofFloat(previewView, "scaleX", 0.6f);

                        final ObjectAnimator shrinkY = ObjectAnimator.ofFloat(previewView, "scaleY", 0.6f);

                        shrinkX.setDuration(200);

                        shrinkY.setDuration(200);

                        AnimatorSet animSet = new AnimatorSet();

                        animSet.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // Finishes 300 ms after the shrink animation completes, about 500
                                // ms after the broadcast.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            TakeScreenShotActivity.this.finish();
                                        }catch (Exception e)
                                        {
                                            CrashLogger.log(e,CrashLogger.message("eeee"),"aaaa");
                                        }
                                    }
                                },300);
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

                        Handler handler = new Handler();

                        finishRunnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    TakeScreenShotActivity.this.finish();
                                }catch (Exception e)
                                {
                                    CrashLogger.log(e,CrashLogger.message("ffff"),"aaaa");
                                }
                            }
                        };

                        // This independent finish fires about 300 ms after the broadcast, so the
                        // activity closes even if the animation end never comes.
                        handler.postDelayed(finishRunnable,300);
                    } catch (Exception e)
                    {
                        Log.e("aaaa",CrashLogger.message("gggg").append(e.getMessage()).toString());

                        Handler handler = new Handler();

                        finishRunnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    TakeScreenShotActivity.this.finish();
                                }catch (Exception e)
                                {
                                    CrashLogger.log(e,CrashLogger.message("hhhh"),"aaaa");
                                }
                            }
                        };

                        handler.postDelayed(finishRunnable,300);
                    } catch (Throwable e)
                    {
                        Log.e("aaaa",CrashLogger.message("iiii").append(e.getMessage()).toString());

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    TakeScreenShotActivity.this.finish();
                                }catch (Exception e)
                                {
                                    CrashLogger.log(e,CrashLogger.message("iiii"),"aaaa");
                                }
                            }
                        },300);

                        // The finish is scheduled before the rethrow, so it still runs if the
                        // throwable is handled further up.
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * Makes sure the screenshot folder under external storage exists. It returns true if the path
     * already exists, otherwise the result of mkdir. A SecurityException or other failure gives
     * false. Called from ImageAvailableListener's worker thread before writing.
     */
    public final boolean ensureScreenshotFolder()
    {
        String path = Environment.getExternalStorageDirectory()+
                File.separator+"MagiController ScreenShots";

        File f = new File(path);

        if(f.exists())
            return true;

        try {
            // mkdir creates only the last path segment; the external storage root must already
            // exist.
            return f.mkdir();
        }catch (Exception e)
        {
            Log.e("aaaa",CrashLogger.message("fewgtgf").append(e.getMessage()).toString());

            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_take_screen_shot);

        previewView = findViewById(R.id.previewImage);

        String destPath = getFilesDir()+"xx";

        // Records the display rotation only while a virtual display exists. Disabled in
        // onDestroy.
        rotationListener = new RotationListener(this);

        // Disabled in onDestroy; the listener keeps its own reference only, so it is always
        // non-null there.
        rotationListener.enable();

        projectionManager =
                (MediaProjectionManager)getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        try {

            // Opens the system consent dialog; its result arrives in onActivityResult with request
            // code 1.
            startActivityForResult(projectionManager.createScreenCaptureIntent(), 1);
        }catch (Exception e)
        {
            // For example, when no activity can handle the capture intent, the user sees an error
            // and the activity closes at once.
            Log.e("aaaa",CrashLogger.message("llll").append(e.getMessage()).toString());

            Toast.makeText(TakeScreenShotActivity.this, getText(R.string.record_error), Toast.LENGTH_SHORT).show();

            TakeScreenShotActivity.this.finish();
        }
    }

    @Override
    public void onDestroy()
    {
        // Only the newer path registers a receiver, so it is null on API 28 and below.
        if(captureReceiver != null)
            unregisterReceiver(captureReceiver);

        rotationListener.disable();

        // A capture still under way on the older path is torn down with the activity.
        if(virtualDisplay != null)
        {
            virtualDisplay.release();
            virtualDisplay = null;
        }

        if(mediaProjection != null)
        {
            mediaProjection.stop();
            mediaProjection = null;
        }

        // Only the older path creates a reader; ImageAvailableListener may already have closed it.
        if(imageReader != null)
            imageReader.close();

        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        ControlCenterApp.warmUp();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        ControlCenterApp.reset();
    }


    /**
     * Built during construction with this activity; the listener only stores the reference and
     * reads the fields when frames arrive.
     */
    public final ImageReader.OnImageAvailableListener imageListener = new ImageAvailableListener(this);

    /**
     * Tracks display rotation, starting from -1 meaning none seen yet, and updates only while a
     * virtual display exists.
     */
    public class RotationListener extends OrientationEventListener
    {
        public int lastRotation = -1;

        public RotationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // The orientation argument is in degrees, but the value kept is the display's rotation
            // constant (0 to 3).
            int rotation = getWindowManager().getDefaultDisplay().getRotation();

            if(virtualDisplay != null && lastRotation != rotation)
            {
                lastRotation = rotation;
            }
        }
    }
}
