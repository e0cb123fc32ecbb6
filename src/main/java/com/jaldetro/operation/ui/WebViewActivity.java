/*
 * Shows a single web page in a WebView, taking the address from the link extra and falling back to
 * a fixed home page when that extra is null or empty. loadPageOrError loads the page when a
 * network is active. Otherwise it shows an error panel and a toast and makes the parent view
 * tappable for a retry. The back key goes through WebViewBackKeyListener and page events through
 * WebPageClient, and both receive this activity. pageLoaded and handleLoadError are
 * package-visible.
 */
package com.jaldetro.operation.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class WebViewActivity extends Activity implements View.OnClickListener{
	String tag = WebViewActivity.class.getSimpleName();
	/**
	 * Overwritten in onCreate by the link extra, and restored to this address only when the extra
	 * is null or empty.
	 */
	private String url = "http://m.baidu.com/?from=YOUR_FROM_ID";
	WebView webView;
	boolean pageLoaded = false;
	ProgressBar progressBar;
	private Toast toast;
	View parentView;
	View statusView;
	TextView errorMessageView;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResources().getIdentifier("webview", "layout", getPackageName()));
		url = this.getIntent().getStringExtra("link");
		if(TextUtils.isEmpty(url)) {
			url = "http://m.baidu.com/?from=YOUR_FROM_ID";
		}
		
		parentView = findViewById(getResources().getIdentifier("parent", "id", getPackageName()));
		progressBar = (ProgressBar)findViewById(getResources().getIdentifier("progress", "id", getPackageName()));
		statusView = findViewById(getResources().getIdentifier("status", "id", getPackageName()));
		errorMessageView = (TextView)findViewById(getResources().getIdentifier("error_msg", "id", getPackageName()));
		
		webView = (WebView)findViewById(getResources().getIdentifier("webview", "id", getPackageName()));
		WebSettings webSettings = webView.getSettings();
		// Initial focus, JavaScript, app cache, database and DOM storage are all enabled for the
		// loaded page.
		webSettings.setNeedInitialFocus(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webView.setOnKeyListener(new WebViewBackKeyListener(this));
		webView.setWebViewClient(new WebPageClient(this));
		loadPageOrError();
	}

	private void loadPageOrError() {
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		
		// A missing active network, or one reported as unavailable, is treated as offline.
		boolean valid = networkInfo != null && networkInfo.isAvailable();
		
		if(!valid) {
			progressBar.setVisibility(View.GONE);
			statusView.setVisibility(View.VISIBLE);
			errorMessageView.setText(getResources().getIdentifier("search_error_message", "string", getPackageName()));
			// Only the offline branch registers a click listener, so onClick only ever runs as a
			// retry from the error panel.
			parentView.setOnClickListener(this);
			final String message = getString(getResources().getIdentifier("download_network_invalid_toast", "string", getPackageName()));
			
			// One Toast is reused and re-texted so repeated retries update it instead of stacking
			// new ones.
			if(toast == null) {
				toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
			} else {
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setText(message);
			}
			toast.show();
		} else {
			// Cleared so taps on a loaded page do not reload it.
			parentView.setOnClickListener(null);
			// Reset before each load so onPageFinished can reveal the WebView again after a
			// previous error.
			pageLoaded = false;
			progressBar.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.GONE);
			webView.loadUrl(url);
		}
	}
	/** A failed load keeps the WebView hidden: onPageFinished reveals it only while pageLoaded is false. */
	final void handleLoadError() {
		pageLoaded = true;
		webView.setVisibility(View.INVISIBLE);
	}
	@Override
	public void onClick(View v) {
		loadPageOrError();
	}
}
