/*
 * Stand-in for the AWS Mobile Analytics SDK's AnalyticsEvent: an event type with string attributes.
 */
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsEvent {
    private final String eventType;
    private final Map<String, String> attributes = new HashMap<String, String>();

    AnalyticsEvent(String eventType) {
        this.eventType = eventType;
    }

    public AnalyticsEvent withAttribute(String name, String value) {
        attributes.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        return eventType + attributes;
    }
}
