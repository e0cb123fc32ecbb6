/*
 * Stores the running Application in a static field at startup, so any code can reach the shared
 * AppPreferences without a Context.
 */
package com.jaldetro.browser.home;

import android.app.Application;
import android.util.Log;

public class SBrowserApplication extends Application {
    private static final String TAG = SBrowserApplication.class.getSimpleName();
    private static SBrowserApplication sInstance;

    /**
     * Needs onCreate to have run first: with sInstance null and no instance built yet, getInstance
     * throws.
     */
    public static AppPreferences getPreferences() {
        return AppPreferences.getInstance(sInstance);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate started");
        sInstance = this;
    }
}
