/*
 * Stand-in for the AWS Mobile Analytics SDK's event client: recorded events wait in memory until
 * submitEvents, which logs and drops them (nothing is sent).
 */
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class EventClient {
    private final List<AnalyticsEvent> pending = new ArrayList<AnalyticsEvent>();

    public AnalyticsEvent createEvent(String eventType) {
        return new AnalyticsEvent(eventType);
    }

    public synchronized void recordEvent(AnalyticsEvent event) {
        pending.add(event);
    }

    public synchronized void submitEvents() {
        for (AnalyticsEvent event : pending) {
            Log.i("EventClient", "event " + event);
        }
        pending.clear();
    }
}
