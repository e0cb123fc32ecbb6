/*
 * Stand-in for the Tencent splash-ad SDK's SplashAD (not on Maven Central). It serves no ad and
 * makes no network call: it logs the request and then tells the listener onNoAD on the main
 * thread, so the host screen takes its no-ad path.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

public final class SplashAD {
    /** The code passed to onNoAD: this stand-in has no ad to serve. */
    public static final int NO_AD = 0;

    public SplashAD(Activity activity, ViewGroup container, String appId, String posId,
            final SplashADListener listener) {
        Log.i("SplashAD", "no ad served for " + appId + "/" + posId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(NO_AD);
            }
        });
    }
}
