/*
 * Drives a SearchViewActivity's WebView. While pageLoaded is false, each finished load hides two
 * page elements by script and swaps the progress bar for the page. A load error swaps the bar for
 * the activity's error status view instead. Every link the page follows goes to the activity
 * instead of loading in place; this client reads pageLoaded but never sets it.
 */
package com.jaldetro.operation.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaldetro.operation.utils.AppLogger;

final class SearchWebViewClient extends WebViewClient {

    SearchWebViewClient(SearchViewActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (!mActivity.pageLoaded) {
            view.loadUrl("javascript:(function() { document.getElementById('userinfo-wrap').style.display = 'none'; })()");
            view.loadUrl("javascript:(function() { document.getElementById('head').style.display = 'none'; })()");
            mActivity.progressBar.setVisibility(View.GONE);
            mActivity.webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        // The log line is written only when the activity's tag is loggable at debug level.
        if (Log.isLoggable(mActivity.tag, Log.DEBUG)) {
            AppLogger.logDebug(mActivity.tag, "onReceivedError" + errorCode);
        }
        mActivity.handleLoadError();
        mActivity.progressBar.setVisibility(View.GONE);
        mActivity.statusView.setVisibility(View.VISIBLE);
        mActivity.errorMessageView.setText(mActivity.getResources().getIdentifier(
                "search_error_message", "string", mActivity.getPackageName()));
        // After an error, a tap on parentView goes to the activity's own click handler.
        mActivity.parentView.setOnClickListener(mActivity);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (Log.isLoggable(mActivity.tag, Log.DEBUG)) {
            AppLogger.logDebug(mActivity.tag, "load url: " + url);
        }
        // Only this exact URL is rewritten, adding a from parameter; any other URL passes
        // unchanged.
        if ("http://m.baidu.com/?cl=1".equals(url)) {
            url = url.replace("http://m.baidu.com/?cl=1", "http://m.baidu.com/?from=PARTNER_ID&cl=1");
        }

        // Returning true keeps the WebView from loading the URL itself, so openWebPage alone
        // decides what happens.
        mActivity.openWebPage(url);
        return true;
    }

    final SearchViewActivity mActivity;
}
