/*
 * Callback contract through which the browser reports page-load start, finish and reset events.
 */
package com.jaldetro.browser.home;

import android.webkit.WebView;

public interface PageListener {
    void onPageStarted(String url);
    void onPageFinished(WebView view, String url);
    void onPageReset();
}
