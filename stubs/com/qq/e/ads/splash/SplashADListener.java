/*
 * Stand-in for the listener of the Tencent splash-ad SDK (not on Maven Central): only the three
 * callbacks the app implements. Used with the stand-in SplashAD in this folder.
 */
package com.qq.e.ads.splash;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(int code);

    void onADPresent();
}
