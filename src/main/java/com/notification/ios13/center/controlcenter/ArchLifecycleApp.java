/*
 * Extends ControlCenterApp so that, right after its startup work, the SettingsStore singleton gets
 * the private "gesture_settings" preferences file. attachAdView only empties the container it is
 * given.
 */
package com.notification.ios13.center.controlcenter;

import android.content.Context;
import android.view.ViewGroup;

import app.controlcenter.handler.ControlCenterApp;
import app.gesture.SettingsStore;

/**
 * The application: gives the gesture settings their preferences once, at start.
 */
public class ArchLifecycleApp extends ControlCenterApp {
    @Override
    public void onCreate() {
        super.onCreate();
        // This runs in Application.onCreate, before any activity or service of the process is
        // created.
        SettingsStore.getInstance().preferences = getSharedPreferences("gesture_settings", Context.MODE_PRIVATE);
    }

    /**
     * The banner slot: the ad service is a stand-in that never loads a banner, so it stays empty.
     */
    public void attachAdView(ViewGroup container) {
        container.removeAllViews();
    }
}
