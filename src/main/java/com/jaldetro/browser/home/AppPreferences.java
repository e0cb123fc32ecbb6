/*
 * Lazily builds one shared wrapper over the default SharedPreferences and reads the home URL and
 * an int user-agent setting from it.
 */
package com.jaldetro.browser.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class AppPreferences {
    private static AppPreferences instance;
    private final Context context;
    private SharedPreferences prefs;

    private AppPreferences(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public static AppPreferences getInstance(Context context) {
        // Only the first call's context is used, and only its application context is kept, so no
        // activity passed in is held by the static field.
        if (instance == null)
            instance = new AppPreferences(context.getApplicationContext());
        return instance;
    }

    public final String getHomeUrl() {
        return prefs.getString("home_url", "http://www.baidu.com");
    }

    public final int getUserAgent() {
        // Defaults to 0 when the key is unset.
        return prefs.getInt("user_agent", 0);
    }
}
