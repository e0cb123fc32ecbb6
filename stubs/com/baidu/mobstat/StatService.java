/*
 * Stand-in for the Baidu Mobile Statistics SDK's StatService (not on Maven Central): the calls the
 * app makes (channel, page resume/pause, events) are only written to the log; nothing is sent.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public final class StatService {
    private static final String TAG = "StatService";

    public static void setAppChannel(Context context, String channel, boolean saveChannel) {
        Log.i(TAG, "channel " + channel);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "event " + eventId + " " + label);
    }
}
