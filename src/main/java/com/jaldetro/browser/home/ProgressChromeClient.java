/*
 * Drives the owning fragment's progress bar from the web view's load progress, showing the bar on
 * the first update of a load and hiding it when progress reaches 100.
 */
package com.jaldetro.browser.home;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {

    final BrowserFragment owner;

    ProgressChromeClient(BrowserFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // progressShown is fragment state shared across updates, so the bar is made visible once
        // per load rather than on every callback.
        if (!owner.progressShown) {
            owner.progressShown = true;
            owner.progressBar.setVisibility(View.VISIBLE);
        }
		owner.progressBar.setProgress(newProgress);
        // Clearing the flag at 100 lets the next load's first update show the bar again.
        if (newProgress == 100) {
            owner.progressShown = false;
            owner.progressBar.setVisibility(View.GONE);
        }
    }
}
