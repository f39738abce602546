/*
 * Creates the one AppOpenManager when the process starts and keeps it in a static field that other
 * code reads.
 */
package com.game;

import android.app.Application;

import com.adsdk.AppOpenManager;

public class MyApplication extends Application {
    public static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
