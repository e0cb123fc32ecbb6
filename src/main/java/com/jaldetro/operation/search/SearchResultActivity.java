/*
 * Screen that shows a search result page in SearchResultFragment under an editable search bar,
 * with an optional splash ad. Page callbacks keep the bar in step: a starting page shows its URL,
 * and a finished page shows its title, remembers the URL and sets showingTitle. The listener
 * classes read that flag to put the URL back when the user starts editing. An "is_hide" extra
 * turns on hide mode, which hides the bar, tells the search handler, and makes Back close the
 * screen. onStop clears hide mode from the handler, and onResume applies it again.
 */
package com.jaldetro.operation.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.jaldetro.browser.home.PageListener;
import com.jaldetro.operation.AppCredentials;
import com.jaldetro.operation.StringIdManager;
import com.jaldetro.operation.search.engine.SearchEngineManager;
import com.jaldetro.operation.search.engine.SearchHandler;
import com.jaldetro.operation.start.AdView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

public class SearchResultActivity extends FragmentActivity implements PageListener, SplashADListener{

	private SearchResultFragment resultFragment;
	private RelativeLayout searchBar;
	/**
	 * Package-private so the listener classes in this package can read and rewrite the box.
	 */
	EditText searchEdit;
	private View searchButton;
	SearchHandler searchHandler;
	/**
	 * Keeps its value across new intents that lack the "is_hide" extra.
	 */
	private boolean hidden = false;

	/**
	 * A data URI wins over the "request_url" extra; whichever is used goes to both the fragment
	 * and the search box.
	 */
	private void loadIntentUrl(Intent intent) {
		if (intent.getData() != null) {
			String url = intent.getData().toString();
			resultFragment.setUrl(url);
			searchEdit.setText(url);
		} else {
			resultFragment.setUrl(intent.getStringExtra("request_url"));
			searchEdit.setText(intent.getStringExtra("request_url"));
		}

	}

	private void applyHideMode() {
		// hidden changes only when the intent carries the extra; the bar's visibility is still set
		// again on every call.
		if (getIntent().hasExtra("is_hide")) {
			hidden = getIntent().getBooleanExtra("is_hide", false);
			searchHandler.setHideMode(hidden);
			resultFragment.updateHomeButton();
		}
		if (hidden) {
			searchBar.setVisibility(View.GONE);
		} else {
			searchBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resources are found by name at runtime; getIdentifier returns 0 when no resource of that
		// name exists.
		setContentView(getResources().getIdentifier("activity_search_result", "layout", getPackageName()));

		resultFragment = new SearchResultFragment();
		// Can run before the fragment has a view; the fragment connects the listener once its
		// browser exists.
		resultFragment.setCallback(this);
		searchHandler = SearchEngineManager.getInstance(this);
		getSupportFragmentManager().beginTransaction().add(getResources().getIdentifier("fragment_container", "id", getPackageName()), resultFragment).commit();
		adConfig = AppCredentials.getInstance(this);
		splashContainer = (ViewGroup) findViewById(getResources().getIdentifier("splash_container", "id", getPackageName()));
		splashParent=findViewById(StringIdManager.getInstance(this).getID("splash_parent",StringIdManager.ResIDType.ID));
		adView = (AdView) findViewById(getResources().getIdentifier("adview", "id", getPackageName()));
		// The splash ad is created whenever the extra is present, whatever its boolean value.
		if (getIntent().hasExtra("is_hide")) {
			splashAd = new SplashAD(this, splashContainer, adConfig.getAppId(), adConfig.getFirstPlacementId(), this);
			adView.setVisibility(View.VISIBLE);
		} else {
			adView.setVisibility(View.GONE);
		}

		searchBar = (RelativeLayout) findViewById(getResources().getIdentifier("searchbar_edit", "id", getPackageName()));

		searchEdit = (EditText) findViewById(getResources().getIdentifier("text_search", "id", getPackageName()));
		searchButton = findViewById(getResources().getIdentifier("search", "id", getPackageName()));
		searchButton.setOnClickListener(new SearchButtonClickListener(this));
		
		searchEdit.setOnClickListener(new SearchBoxClickListener(this));
		
		searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

	}

	/**
	 * True from onPageFinished, when the box holds a title, until a listener puts currentUrl back;
	 * currentUrl is the URL of the last finished page.
	 */
	boolean showingTitle;
	String currentUrl;

	@Override
	public final void onPageFinished(WebView webView, String url) {
		resultFragment.updateNavIcons();
		currentUrl = url;
		searchEdit.setText(webView.getTitle());
		showingTitle = true;
	}

	@Override
	public final void onPageReset() {
		loadIntentUrl(getIntent());
	}

	@Override
	public final void onPageStarted(String url) {
		resultFragment.showStopIcon();
		searchEdit.setText(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// In hide mode Back closes the screen directly and skips the page history.
		if (hidden && keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			handled = true;
		} else {
			handled = resultFragment.handleBackKey(keyCode);
		}
		// The framework's default Back handling runs only when neither branch consumed the key.
		if (!handled)
			super.onKeyDown(keyCode, event);
		return handled;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Later calls to getIntent, in applyHideMode and onPageReset, then see the new intent.
		setIntent(intent);
		applyHideMode();
		loadIntentUrl(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies hide mode, because onStop turned it off in the search handler.
		applyHideMode();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Hide mode is cleared on the shared handler whenever the screen stops, so other users of
		// it see normal mode.
		searchHandler.setHideMode(false);
		resultFragment.updateHomeButton();
	}

	private AdView adView;
	private ViewGroup splashContainer;
	private View splashParent;
	private SplashAD splashAd;
	private Handler handler = new Handler();
	private AppCredentials adConfig;

	@Override
	public void onADDismissed() {

		splashParent.setVisibility(View.GONE);
		splashContainer.setVisibility(View.GONE);
	}

	@Override
	public void onNoAD(int code) {
		// Only the container is hidden here; splashParent keeps its current visibility.
		splashContainer.setVisibility(View.GONE);

	}
	@Override
	public void onADPresent() {
		// If the in-page ad view already has an ad, the splash is hidden at once; otherwise the
		// splash parent is shown and the ad view hidden.
		if(adView.hasAd()){
			splashParent.setVisibility(View.GONE);
			splashContainer.setVisibility(View.GONE);
		}else{
			splashParent.setVisibility(View.VISIBLE);
			adView.setVisibility(View.GONE);
		}
		
	}

}
