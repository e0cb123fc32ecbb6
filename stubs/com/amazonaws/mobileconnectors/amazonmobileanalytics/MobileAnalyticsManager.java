/*
 * Stand-in for the AWS Mobile Analytics SDK's MobileAnalyticsManager (aws-android-sdk-mobileanalytics
 * is not served by the registry; aws-android-sdk-core is used for the credentials provider and
 * Regions). One manager per app id, with a session client and an event client that keep their
 * state in memory and log it; nothing is sent.
 */
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.content.Context;
import android.text.TextUtils;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.util.HashMap;
import java.util.Map;

public final class MobileAnalyticsManager {
    private static final Map<String, MobileAnalyticsManager> INSTANCES = new HashMap<String, MobileAnalyticsManager>();

    private final SessionClient sessionClient = new SessionClient();
    private final EventClient eventClient = new EventClient();

    /**
     * This stub ignores the context, region, credentials provider and config; the SDK's manager
     * uses them to set up delivery of events.
     */
    public static synchronized MobileAnalyticsManager getOrCreateInstance(Context context, String appId,
            Regions region, AWSCredentialsProvider credentialsProvider, AnalyticsConfig config)
            throws InitializationException {
        if (TextUtils.isEmpty(appId)) {
            throw new InitializationException("no app id");
        }
        MobileAnalyticsManager manager = INSTANCES.get(appId);
        if (manager == null) {
            manager = new MobileAnalyticsManager();
            INSTANCES.put(appId, manager);
        }
        return manager;
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }

    public EventClient getEventClient() {
        return eventClient;
    }
}
