/*
 * Drives a WebViewActivity's WebView like the search client, but its script hides only one page
 * element, and it loads followed links in this same WebView instead of handing them to the
 * activity.
 */
package com.jaldetro.operation.ui;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaldetro.operation.utils.AppLogger;

final class WebPageClient extends WebViewClient {

    WebPageClient(WebViewActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (!mActivity.pageLoaded) {
            view.loadUrl("javascript:(function() { document.getElementById('userinfo-wrap').style.display = 'none'; })()");
            mActivity.progressBar.setVisibility(View.GONE);
            mActivity.webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        if (Log.isLoggable(mActivity.tag, Log.DEBUG)) {
            AppLogger.logDebug(mActivity.tag, "onReceivedError" + errorCode);
        }
        // On an error it calls handleLoadError, shows the error message and makes a tap on
        // parentView go to the activity.
        mActivity.handleLoadError();
        mActivity.progressBar.setVisibility(View.GONE);
        mActivity.statusView.setVisibility(View.VISIBLE);
        mActivity.errorMessageView.setText(mActivity.getResources().getIdentifier(
                "search_error_message", "string", mActivity.getPackageName()));
        mActivity.parentView.setOnClickListener(mActivity);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (Log.isLoggable(mActivity.tag, Log.DEBUG)) {
            AppLogger.logDebug(mActivity.tag, "load url: " + url);
        }
        if ("http://m.baidu.com/?cl=1".equals(url)) {
            url = url.replace("http://m.baidu.com/?cl=1", "http://m.baidu.com/?from=PARTNER_ID&cl=1");
        }
        // The URL is loaded here and true is returned so the rewritten URL takes effect; returning
        // false would load the one passed in.
        view.loadUrl(url);
        return true;
    }

    final WebViewActivity mActivity;
}
