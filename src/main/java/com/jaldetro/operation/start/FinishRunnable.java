/*
 * Runnable that calls finish() on the Activity hosting the given AdView; AdFadeListener posts it
 * with a 500 ms delay.
 */
package com.jaldetro.operation.start;

import android.app.Activity;

final class FinishRunnable implements Runnable {
    final AdView adView;

    FinishRunnable(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        ((Activity) adView.getContext()).finish();
    }
}
