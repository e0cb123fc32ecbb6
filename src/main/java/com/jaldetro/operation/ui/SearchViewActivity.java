/*
 * Shows a search page in a WebView, with a search box and button above it. At creation it reads
 * the link and keyword extras, falling back to a fixed home page when no link is given.
 * loadPageOrError either loads the URL or, with no usable network, shows an error panel and a
 * toast; tapping that panel retries. The search button builds a query URL and opens it in
 * WebViewActivity rather than in this WebView. pageLoaded and handleLoadError are package-visible,
 * and this activity is passed to SearchWebViewClient.
 */
package com.jaldetro.operation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class SearchViewActivity extends Activity implements View.OnClickListener{
	String tag = SearchViewActivity.class.getSimpleName();
	/**
	 * Only a starting value: onCreate replaces it with the link extra and restores this address
	 * when that extra is null or empty.
	 */
	private String url = "http://m.baidu.com/?from=YOUR_FROM_ID";
	WebView webView;
	boolean pageLoaded = false;
	ProgressBar progressBar;
	private Toast toast;
	View parentView;
	View statusView;
	TextView errorMessageView;
	private EditText searchEditText;
	private ImageView searchButton;
	private String keyword = "";
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResources().getIdentifier("search_view", "layout", getPackageName()));
		url = this.getIntent().getStringExtra("link");
		// A null keyword extra leaves the search box empty.
		keyword = this.getIntent().getStringExtra("keyword");
		if(TextUtils.isEmpty(url)) {
			url = "http://m.baidu.com/?from=YOUR_FROM_ID";
		}
		
		parentView = findViewById(getResources().getIdentifier("parent", "id", getPackageName()));
		progressBar = (ProgressBar)findViewById(getResources().getIdentifier("progress", "id", getPackageName()));
		statusView = findViewById(getResources().getIdentifier("status", "id", getPackageName()));
		errorMessageView = (TextView)findViewById(getResources().getIdentifier("error_msg", "id", getPackageName()));
		searchEditText = (EditText) findViewById(getResources().getIdentifier("text_search", "id", getPackageName()));
		searchEditText.setText(keyword);
		searchButton = (ImageView) findViewById(getResources().getIdentifier("search", "id", getPackageName()));
		searchButton.setOnClickListener(this);
		// Re-read from the box, so keyword holds the trimmed text actually shown.
		keyword = searchEditText.getText().toString().trim();
		TextUtils.isEmpty(keyword);
		
		webView = (WebView)findViewById(getResources().getIdentifier("webview", "id", getPackageName()));
		WebSettings webSettings = webView.getSettings();
		// JavaScript, app cache, database and DOM storage are all turned on for the loaded page.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webView.setWebViewClient(new SearchWebViewClient(this));
		loadPageOrError();
	}

	/**
	 * Chooses between loading url and showing the offline panel, based on the currently active
	 * network.
	 */
	private void loadPageOrError() {
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		
		// No active network, or one reported as unavailable, counts as offline.
		boolean valid = networkInfo != null && networkInfo.isAvailable();
		
		if(!valid) {
			progressBar.setVisibility(View.GONE);
			statusView.setVisibility(View.VISIBLE);
			errorMessageView.setText(getResources().getIdentifier("search_error_message", "string", getPackageName()));
			// Only the offline state makes the parent view tappable, and onClick turns that tap
			// into another attempt.
			parentView.setOnClickListener(this);
			final String message = getString(getResources().getIdentifier("download_network_invalid_toast", "string", getPackageName()));
			
			// A single Toast is kept and re-texted, so repeated retries reuse it instead of
			// creating a new toast each time.
			if(toast == null) {
				toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
			} else {
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setText(message);
			}
			toast.show();
		} else {
			// Cleared when online so taps on the loaded page no longer trigger a reload.
			parentView.setOnClickListener(null);
			// Reset before each load so that, per handleLoadError's rule, onPageFinished can show
			// the WebView again after an earlier failure.
			pageLoaded = false;
			progressBar.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.GONE);
			webView.loadUrl(url);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back closes the screen directly.
		finish();
	}
	@Override
	public void onClick(View v) {
		// Only the search button and, while offline, the parent view use this listener, so any
		// other id means a retry.
		if(v.getId() == getResources().getIdentifier("search", "id", getPackageName())) {
			final String keyword = searchEditText.getText().toString();
			if(!TextUtils.isEmpty(keyword.trim())) {
				// The untrimmed text is encoded, so "red shoes" becomes word=red%20shoes. Blank or
				// whitespace-only input opens nothing.
				String url = "http://m.baidu.com/s?word="+Uri.encode(keyword);
				openWebPage(url+"&from=YOUR_FROM_ID");
			}
		} else {
			loadPageOrError();
		}
	}
	/** A failed load keeps the WebView hidden: onPageFinished reveals it only while pageLoaded is false. */
	final void handleLoadError() {
		pageLoaded = true;
		webView.setVisibility(View.INVISIBLE);
	}
	final void openWebPage(String link) {
		// WebViewActivity reads the "link" extra in its onCreate to choose the page it loads.
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.setAction(Intent.ACTION_VIEW);
		intent.putExtra("link", link);
		startActivity(intent);
	}
}
