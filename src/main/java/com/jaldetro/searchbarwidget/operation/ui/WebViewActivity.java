/*
 * Displays one web page in a WebView, taking the address from the link extra and falling back to a
 * fixed default page when it is missing or not http/https. Key presses on the WebView go to
 * WebViewKeyListener and page loading goes to LinkWebViewClient, both given this activity.
 * loadPage checks connectivity before each load. When offline, it shows an error panel and makes
 * the root view a retry button that calls loadPage again through onClick.
 */
package com.jaldetro.searchbarwidget.operation.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldetro.searchbarwidget.R;

public class WebViewActivity extends Activity implements View.OnClickListener {
	String TAG = "WebViewActivity";
	WebView webView;
	ProgressBar progressBar;
	TextView errorMessage;
	View statusView;
	View rootView;

	private String url = "http://m.baidu.com/?from=1012499a";
	boolean loadFailed = false;
	private Toast toast;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);

		url = getIntent().getStringExtra("link");
		if (TextUtils.isEmpty(url) || !isWebUrl(url)) {
			url = "http://m.baidu.com/?from=1012499a";
		}

		rootView = findViewById(R.id.parent);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		statusView = findViewById(R.id.status);
		errorMessage = (TextView) findViewById(R.id.error_msg);

		webView = (WebView) findViewById(R.id.webview);

		WebSettings webSettings = webView.getSettings();
		webSettings.setNeedInitialFocus(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);

		webView.setOnKeyListener(new WebViewKeyListener(this));

		webView.setWebViewClient(new LinkWebViewClient(this));
		loadPage();
	}

	private static boolean isWebUrl(String link) {
		String scheme = Uri.parse(link).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	/**
	 * Only rootView uses this listener, and only while loadPage is in its offline state, so every
	 * click here is a retry.
	 */
	@Override
	public void onClick(View view) {
		loadPage();
	}

	private void loadPage() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conMgr.getActiveNetworkInfo();
		boolean connected = (info != null && info.isAvailable());

		if (connected == false) {
			progressBar.setVisibility(View.GONE);
			statusView.setVisibility(View.VISIBLE);
			errorMessage.setText(R.string.search_error_message);
			rootView.setOnClickListener(this);

			String message = getString(R.string.download_network_invalid_toast);
			// Reuses a single Toast so that repeated offline retries update one message rather
			// than creating another each time.
			if (toast == null) {
				toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
			} else {
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setText(message);
			}
			toast.show();
		} else {
			// Removes the retry listener so that taps during or after a successful load do not
			// reload the page.
			rootView.setOnClickListener(null);
			loadFailed = false;
			progressBar.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.GONE);
			webView.loadUrl(url);
		}
	}

}
