/*
 * Receives download-start callbacks from a BrowserFragment's web view and only logs that the event
 * happened under the fragment's tag, without starting any download.
 */
package com.jaldetro.browser.home;

import android.util.Log;
import android.webkit.DownloadListener;

final class DownloadStartListener implements DownloadListener {

    final BrowserFragment owner;

    DownloadStartListener(BrowserFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Log.d(BrowserFragment.TAG, "onDownloadStart");
    }
}
