/*
 * Stand-in for the AWS Mobile Analytics SDK's session client: it only logs the session state.
 */
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.util.Log;

public final class SessionClient {
    public void resumeSession() {
        Log.i("SessionClient", "session resumed");
    }

    public void pauseSession() {
        Log.i("SessionClient", "session paused");
    }
}
