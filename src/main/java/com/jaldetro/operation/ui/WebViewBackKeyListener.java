/*
 * Lets the back key walk back through the WebView's history: a back key press is consumed only
 * while the WebView can go back, and otherwise it is left to the remaining key handling.
 */
package com.jaldetro.operation.ui;

import android.view.KeyEvent;
import android.view.View;

final class WebViewBackKeyListener implements View.OnKeyListener {

    WebViewBackKeyListener(WebViewActivity activity) {
        mActivity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK
                && mActivity.webView.canGoBack()) {
            mActivity.webView.goBack();
            handled = true;
        }
        return handled;
    }

    final WebViewActivity mActivity;
}
