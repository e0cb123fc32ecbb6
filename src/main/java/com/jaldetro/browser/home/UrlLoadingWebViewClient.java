package com.jaldetro.browser.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.security.NoSuchAlgorithmException;

final class UrlLoadingWebViewClient extends WebViewClient {

    final BrowserFragment owner;

    UrlLoadingWebViewClient(BrowserFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The listener may be unset, so each forward is guarded by a null check.
        if (owner.pageListener != null) {
            // The fragment's own webView is passed on, not the view argument of this callback.
            owner.pageListener.onPageFinished(owner.webView, url);
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (owner.pageListener != null) {
            owner.pageListener.onPageStarted(url);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.d(BrowserFragment.TAG, "Error: " + description + ", " + failingUrl);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling makes the web view abandon the page on any certificate error instead of
        // proceeding to it.
        handler.cancel();
        Log.d(BrowserFragment.TAG, "onReceivedSslError");
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.d(BrowserFragment.TAG, "shouldOverrideUrlLoading: " + url);
		Log.d(BrowserFragment.TAG, "MimeType: " + MimeTypeMap.getFileExtensionFromUrl(url));

		// Starts as true so that every matched branch reports the navigation as taken over; only
		// the final else lets the web view load the URL itself.
		boolean handled = true;
        try {
        	// Extensions are compared ignoring case, so a link ending in .MP4 matches the same way
        	// as .mp4.
        	if ("mp4".equalsIgnoreCase(MimeTypeMap.getFileExtensionFromUrl(url)) ||
	            	"3gp".equalsIgnoreCase(MimeTypeMap.getFileExtensionFromUrl(url))) {
	        	Intent intent = new Intent();
	            intent.setClass(owner.getActivity(), VideoPlayer.class);
	        	intent.setData(Uri.parse(url));
	        	owner.startIntent(intent);
        	} else if ("ppt".equalsIgnoreCase(MimeTypeMap.getFileExtensionFromUrl(url))) {
                // The saved name is the URL-derived name plus the matched extension, for example a
                // ppt link is saved as that name followed by ".ppt".
                String saveFileName = UrlFileNamer.getFileName(url) + ".ppt";
                BrowserFragment.startDownload(owner, url, saveFileName);
            } else if ("doc".equalsIgnoreCase(
                    MimeTypeMap.getFileExtensionFromUrl(url))) {
                String saveFileName = UrlFileNamer.getFileName(url) + ".doc";
                BrowserFragment.startDownload(owner, url, saveFileName);
            } else if ("pdf".equalsIgnoreCase(
                    MimeTypeMap.getFileExtensionFromUrl(url))) {
                String saveFileName = UrlFileNamer.getFileName(url) + ".pdf";
                BrowserFragment.startDownload(owner, url, saveFileName);
            } else if ("apk".equalsIgnoreCase(
                    MimeTypeMap.getFileExtensionFromUrl(url))) {
                String saveFileName = UrlFileNamer.getFileName(url) + ".apk";
                BrowserFragment.startDownload(owner, url, saveFileName);
            } else if (url.startsWith("market://")) {
            	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            	// NEW_TASK lets the store link open as a task of its own.
            	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	owner.startIntent(intent);
            } else {
            	handled = false;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return handled;
    }

}
