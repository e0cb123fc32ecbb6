/*
 * Shows a search page in an embedded WebView, with a keyword box above it and a navigation bar fed
 * with the current keyword. onCreate reads the link and keyword extras. If the link is missing or
 * not http/https, it falls back to a fixed default page, and then it calls loadPage. loadPage
 * checks connectivity first. It either loads the page or shows an error panel whose root view
 * becomes a retry button, so onClick handles both the search icon and those retry taps. A new
 * search opens WebViewActivity instead of reloading this page.
 */
package com.jaldetro.searchbarwidget.operation.ui;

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

import com.jaldetro.searchbarwidget.R;
import com.jaldetro.searchbarwidget.SearchBarActivity;
import com.jaldetro.searchbarwidget.navigationbar.NavigationBar;

import java.util.HashMap;

public class SearchViewActivity extends Activity implements View.OnClickListener {
	String TAG = "SearchViewActivity";
	WebView webView;
	ProgressBar progressBar;
	TextView errorMessage;
	View statusView;
	View rootView;
	private EditText searchText;
	private ImageView searchButton;
	private NavigationBar navigationBar;

	/**
	 * Default page, used whenever the link extra is absent or not a web URL; onCreate always
	 * assigns this field before loading.
	 */
	private String url = "http://m.baidu.com/?from=1012499a";
	boolean loadFailed = false;
	private Toast toast;
	private HashMap searchParams = new HashMap();
	private String keyword = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_view);

		url = getIntent().getStringExtra("link");
		keyword = getIntent().getStringExtra("keyword");
		if (TextUtils.isEmpty(url) || !isWebUrl(url)) {
			url = "http://m.baidu.com/?from=1012499a";
		}

		rootView = findViewById(R.id.parent);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		statusView = findViewById(R.id.status);
		errorMessage = (TextView) findViewById(R.id.error_msg);

		// set search text
		searchText = (EditText) findViewById(R.id.text_search);
		searchText.setText(keyword);

		searchButton = (ImageView) findViewById(R.id.search);
		searchButton.setOnClickListener(this);

		// set navigation bar
		navigationBar = (NavigationBar) findViewById(R.id.nav_bar);
		// Reads the keyword back from the field trimmed, so a keyword made only of spaces adds
		// nothing to the navigation bar.
		keyword = searchText.getText().toString().trim();
		if (!TextUtils.isEmpty(keyword)) {
			searchParams.put("keyword", keyword);
			navigationBar.setCategories(searchParams);
		}

		// set webview
		webView = (WebView) findViewById(R.id.webview);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webView.setWebViewClient(new SearchWebViewClient(this));

		// start loading
		loadPage();

	}

	/**
	 * Accepts only the http and https schemes, in any letter case; a string with no scheme, such
	 * as "example", gives a null scheme and is rejected.
	 */
	private static boolean isWebUrl(String link) {
		String scheme = Uri.parse(link).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	final void openWebView(String link) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.setAction(Intent.ACTION_VIEW);
		intent.putExtra("link", link);
		startActivity(intent);
	}

	/**
	 * Back always goes to SearchBarActivity and closes this screen, without stepping back through
	 * the WebView's page history.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, SearchBarActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.search:
			// Only the emptiness test trims the text; the raw text is what gets encoded and
			// stored, so "red shoes" becomes word=red%20shoes with any outer spaces kept.
			String keyword = searchText.getText().toString();
			if (!TextUtils.isEmpty(keyword.trim())) {
				String url = "http://m.baidu.com/s?word=";
				url += Uri.encode(keyword);
				url += "&from=1012499a";
				this.searchParams.put("keyword", keyword);
				this.navigationBar.setCategories(searchParams);
				this.openWebView(url);
			}
			break;
		default:
			// Any other id arrives only from rootView, which loadPage registers as a listener only
			// while offline, so this branch is the retry path.
			loadPage();
		}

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
			// One Toast is kept and reused, so repeated retries while offline update the same
			// toast instead of creating a new one each time.
			if (toast == null) {
				toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
			} else {
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setText(message);
			}
			toast.show();
		} else {
			// Clearing the listener stops taps on the page area from restarting the load once
			// online.
			rootView.setOnClickListener(null);
			loadFailed = false;
			progressBar.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.GONE);
			webView.loadUrl(url);
		}
	}

}
