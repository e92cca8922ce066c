/*
 * Runs as a foreground service from its first start command. It turns the consent extras into a
 * MediaProjection and mirrors the screen onto a virtual display backed by a ScreenshotReader's
 * surface. The projection callback and the display share the main-looper handler. The window
 * manager, tone generator, projection and display are public fields, reachable by the helpers that
 * are given this service.
 */
package com.notification.ios13.center.controlcenter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.WindowManager;

import app.controlcenter.handler.ScreenshotProjectionCallback;
import app.controlcenter.handler.ScreenshotReader;

/**
 * Takes one screenshot with the capture consent ControlService hands on (command 5): the
 * projection shows the screen on a virtual display into ScreenshotReader's image reader, which
 * saves the frame; the service stops once ScreenshotSaver has written it.
 */
public class ScreenshotService extends Service {
    static final String CHANNEL_ID = "screenshot";

    public WindowManager windowManager;
    public Handler handler;
    public ToneGenerator toneGenerator;
    public MediaProjection mediaProjection;
    public VirtualDisplay virtualDisplay;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Main-looper handler shared by the projection callback and the virtual display's
        // callbacks.
        handler = new Handler(Looper.getMainLooper());
        // Tone player on the notification stream at volume 100 of 100; it is released in
        // onDestroy.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Creating a channel again with the same id changes nothing, so this is harmless on every
        // start command.
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notif)
                .setContentTitle(getString(R.string.app_name))
                .build();
        // Foreground status is reached before the projection is requested, because recent Android
        // versions require a foreground service for media projection.
        startForeground(7431, notification);

        int resultCode = intent.getIntExtra("com.ulsan.koreatech.controlservice.media.result.bundle", 0);
        Intent data = intent.getParcelableExtra("com.ulsan.koreatech.controlservice.media.data.bundle");
        MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // A missing data intent, or a projection the manager refuses, stops the service at once.
        mediaProjection = data == null ? null : projectionManager.getMediaProjection(resultCode, data);
        if (mediaProjection == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Registered before the display is created, using the main-looper handler.
        mediaProjection.registerCallback(new ScreenshotProjectionCallback(this), handler);
        ScreenshotReader reader = new ScreenshotReader(this);
        // The display takes its size from the reader, so each frame fits the image reader's
        // surface.
        virtualDisplay = mediaProjection.createVirtualDisplay("screenshot", reader.width, reader.height,
                getResources().getDisplayMetrics().densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                reader.imageReader.getSurface(), null, handler);
        // The system does not restart the service after killing it, so onStartCommand is not
        // handed a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        toneGenerator.release();
        // stopForeground(int) exists from API 24; on older versions no call is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A start-only service; binding is refused.
        return null;
    }
}
