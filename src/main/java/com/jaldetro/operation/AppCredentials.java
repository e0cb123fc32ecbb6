/*
 * Chooses an app id and three placement ids according to the running package name and serves them
 * through a lazily built singleton, so every caller sees the values fixed at first creation.
 */
package com.jaldetro.operation;

import android.content.Context;

/**
 * Different app production has different app id and placement ids.
 *
 */
public final class AppCredentials {

    /**
     * Built on first use and kept for the life of the process.
     */
    private static AppCredentials instance;
    private Context context;

    private String appId;
    private String firstPlacementId;
    private String secondPlacementId;
    private String thirdPlacementId;

    private AppCredentials(Context context) {
        this.context = context;
        String packageName = this.context.getPackageName();
        // Only these two package names set values; under any other package all four ids stay null.
        if (packageName.equals("com.jaldetro.searchbarwidget")) {
            appId = "SEARCHBAR_APP_ID";
            firstPlacementId = "SEARCHBAR_PLACEMENT_ID_1";
            secondPlacementId = "SEARCHBAR_PLACEMENT_ID_2";
            thirdPlacementId = "SEARCHBAR_PLACEMENT_ID_3";
        } else if (packageName.equals("com.jaldetro.qbrowser")) {
            appId = "BROWSER_APP_ID";
            firstPlacementId = "BROWSER_PLACEMENT_ID_1";
            secondPlacementId = "BROWSER_PLACEMENT_ID_2";
            thirdPlacementId = "BROWSER_PLACEMENT_ID_3";
        }
    }

    public static AppCredentials getInstance(Context context) {
        Context contextForUse = context;
        // The application context is preferred so that the stored context is not tied to a single
        // activity; the passed context is used only when getApplicationContext returns null.
        Context appContext = contextForUse.getApplicationContext();
        if (appContext != null) {
            contextForUse = appContext;
        }

        // The first caller's context decides the values, and later calls get the same instance
        // whatever context they pass.
        if (instance == null) {
            instance = new AppCredentials(contextForUse);
        }
        return instance;
    }

    public final String getAppId() {
        return appId;
    }

    public final String getFirstPlacementId() {
        return firstPlacementId;
    }

    public final String getSecondPlacementId() {
        return secondPlacementId;
    }

    public final String getThirdPlacementId() {
        return thirdPlacementId;
    }
}
