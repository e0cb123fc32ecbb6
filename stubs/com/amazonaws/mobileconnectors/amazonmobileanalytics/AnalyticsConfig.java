/*
 * Stand-in for the AWS Mobile Analytics SDK's AnalyticsConfig: holds the one setting the app makes.
 */
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public final class AnalyticsConfig {
    private boolean allowsWANDelivery;

    public AnalyticsConfig withAllowsWANDelivery(boolean allowsWANDelivery) {
        this.allowsWANDelivery = allowsWANDelivery;
        return this;
    }
}
