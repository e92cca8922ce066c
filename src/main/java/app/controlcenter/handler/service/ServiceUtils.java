/*
 * A lazily made singleton whose context, set by init, is read by every other method, so init must
 * run first or those methods throw on a null context. isServiceRunning compares class names
 * against the list of running services. startService and refresh both hand intents to
 * ServiceStarter; refresh does so only when ControlService is found running, using the intent
 * CommandIntentFactory builds for 3.
 */
package app.controlcenter.handler.service;

import android.app.ActivityManager;
import android.content.Context;

import com.notification.ios13.center.controlcenter.controlservice.ControlService;

import app.control.listener.CommandIntentFactory;
import app.control.listener.ServiceStarter;

/**
 * The shared helper that checks and starts the app's services. init gives it the context to use.
 */
public class ServiceUtils {
    public static ServiceUtils instance;

    public Context context;

    public static ServiceUtils getInstance() {
        if (instance == null) {
            instance = new ServiceUtils();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Deprecated; on newer Android releases it lists only the caller's own services, which
        // still covers this app's ControlService.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void startService(Class<?> serviceClass) {
        new ServiceStarter(context).launchService(new android.content.Intent(context, serviceClass));
    }

    /** Sends the running ControlService its start command again, so it re-reads its settings. */
    public void refresh() {
        if (isServiceRunning(ControlService.class)) {
            new ServiceStarter(context).launchService(new CommandIntentFactory(context).createCommandIntent(3));
        }
    }
}
