/*
 * A stats tracker built on Amazon Mobile Analytics. The constructor builds a Cognito credentials
 * provider and gets a MobileAnalyticsManager for the US_EAST_1 region. Resume, event and pause
 * calls are forwarded to the manager's session and event clients. If setup throws
 * InitializationException the manager stays null, and every later method does nothing.
 */
package com.jaldetro.searchbarwidget.stats;

import android.content.Context;
import android.text.TextUtils;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsConfig;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.InitializationException;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.amazonaws.regions.Regions;
import com.jaldetro.operation.stats.StatsTracker;
import com.jaldetro.operation.utils.PhoneInfoStateManager;
import com.jaldetro.searchbarwidget.logging.FileLogger;

public final class AmazonAnalyticsStats implements StatsTracker {
    /**
     * Stays null when initialization fails; every method checks for that before use.
     */
    private MobileAnalyticsManager analyticsManager;

    /**
     * 构造器
     */
    public AmazonAnalyticsStats(Context context) {
        final String channelID = PhoneInfoStateManager.getChannelConfig(context);
        new StringBuilder("onCreate - StatService.setAppChannel, ChannelID = ").append(channelID);
        FileLogger.log();

        // 初始化Amazon SDK
        final CognitoCachingCredentialsProvider cognitoProvider = new CognitoCachingCredentialsProvider(context.getApplicationContext(), "YOUR_COGNITO_IDENTITY_POOL_ID", Regions.US_EAST_1);
        try {
            // Amazon sdk 配置
            AnalyticsConfig analyticsConfig = new AnalyticsConfig();
            // Allows events to be delivered over mobile data as well as Wi-Fi.
            analyticsConfig.withAllowsWANDelivery(true);
            // getOrCreateInstance hands back the existing manager for the same app ID instead of
            // building a second one.
            analyticsManager = MobileAnalyticsManager.getOrCreateInstance(context.getApplicationContext(), "YOUR_MOBILE_ANALYTICS_APP_ID", Regions.US_EAST_1, cognitoProvider, analyticsConfig);
        } catch (InitializationException exception) {
        }
    }

    @Override
    public final void onResume(final Context context) {
        if (analyticsManager != null) {
            analyticsManager.getSessionClient().resumeSession();
        }
    }

    @Override
    public final void onEvent(final String tag, final String label) {
        if (analyticsManager != null) {
            // The event is named by tag, and a label attribute is added only when label is
            // non-empty.
            final AnalyticsEvent event = analyticsManager.getEventClient().createEvent(tag);
            if (!TextUtils.isEmpty(label)) {
                event.withAttribute("label", label);
            }
            analyticsManager.getEventClient().recordEvent(event);
            // Submitting right after each record starts delivery at once, instead of waiting for
            // the flush in onPause.
            analyticsManager.getEventClient().submitEvents();
        }
    }

    @Override
    public final void onPause(final Context context) {
        if (analyticsManager != null) {
            // The session is paused first, then any queued events are submitted, so nothing
            // recorded stays unsent while the app is paused.
            analyticsManager.getSessionClient().pauseSession();
            analyticsManager.getEventClient().submitEvents();
        }
    }
}
