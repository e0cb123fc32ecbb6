/*
 * Main screen: a search field and button, a two-page ViewPager of hot-site and navigation
 * fragments with a dot indicator, and a splash ad layer shown at launch. onCreate finds views by
 * resource name, starts ShortCutService and creates the splash ad with this activity as its
 * listener; the three ad callbacks then hide the splash layers. onResume checks for an app update
 * and, when one is due, runs the update operation and stores the time. The back key has to be
 * pressed twice within the reset delay to leave.
 */
package com.jaldetro.searchbarwidget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldetro.operation.AppCredentials;
import com.jaldetro.operation.OperationGetResourceListManager;
import com.jaldetro.operation.StringIdManager;
import com.jaldetro.operation.StringIdManager.ResIDType;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.search.engine.SearchEngineManager;
import com.jaldetro.operation.search.engine.SearchHandler;
import com.jaldetro.operation.start.AdView;
import com.jaldetro.operation.debug.OperationDebugToast;
import com.jaldetro.operation.update.UpdateHelper;
import com.jaldetro.operation.update.UpdateProvider;
import com.jaldetro.operation.utils.PrefUtils;
import com.jaldetro.searchbarwidget.fragment.HotSiteFragment;
import com.jaldetro.searchbarwidget.fragment.NavigationFragment;
import com.jaldetro.searchbarwidget.logging.FileLogger;
import com.jaldetro.searchbarwidget.shortcut.ShortCutService;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import java.util.ArrayList;

public class SearchBarActivity extends FragmentActivity implements
		SplashADListener {

	/**
	 * Back presses counted by onKeyDown; package-private like the other fields read by helper
	 * classes that receive this activity.
	 */
	int backPressCount;

	/**
	 * Pages in order: hot sites first, navigation second; the indicator gets one dot per entry.
	 */
	ArrayList<Fragment> fragments;
	Context appContext;
	private AppCredentials appConfig;
	EditText searchText;
	SearchHandler searchHandler;
	ViewPagerIndicator indicator;

	public String TAG = SearchBarActivity.class.getSimpleName();
	private boolean hasUpdate = false;
	private UpdateProvider updateProvider;
	private AppDownloadItem updateItem;
	private Handler uiHandler = new Handler();

	private ViewPager viewPager;
	private IndicatorPageChangeListener pageChangeListener;
	private Fragment hotSiteFragment;
	private Fragment navigationFragment;
	private TextView searchButton;

	// 开屏ad
	private AdView adView;
	private ViewGroup splashContainer;
	private View splashParent;

	private SplashAD splashAD;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FileLogger.log();

		// Resources are resolved by name at run time rather than through R, so renaming a layout
		// or id in XML must be matched here.
		setContentView(getResources().getIdentifier("search_bar_activity", "layout",
				this.getPackageName()));
		startService(new Intent(this, ShortCutService.class));
		appConfig = AppCredentials.getInstance(this);
		appContext = getApplicationContext();
		updateProvider = UpdateHelper.getProvider(this.getApplicationContext());
		splashContainer = (ViewGroup) findViewById(getResources().getIdentifier(
				"splash_container", "id", this.getPackageName()));
		splashParent = findViewById(StringIdManager.getInstance(this).getID(
				"splash_parent", ResIDType.ID));
		adView = (AdView) findViewById(getResources().getIdentifier("adview",
				"id", this.getPackageName()));
		searchText = (EditText) findViewById(getResources().getIdentifier(
				"text_search", "id", this.getPackageName()));
		searchButton = (TextView) findViewById(getResources().getIdentifier(
				"search", "id", this.getPackageName()));
		viewPager = (ViewPager) findViewById(getResources().getIdentifier(
				"viewpager", "id", this.getPackageName()));
		indicator = (ViewPagerIndicator) findViewById(getResources()
				.getIdentifier("viewpager_indicator", "id",
						this.getPackageName()));
		pageChangeListener = new IndicatorPageChangeListener(this);
		fragments = new ArrayList<Fragment>();
		hotSiteFragment = new HotSiteFragment();
		navigationFragment = new NavigationFragment();
		fragments.add(hotSiteFragment);
		fragments.add(navigationFragment);
		viewPager.setOnPageChangeListener(pageChangeListener);
		viewPager.setAdapter(new PageFragmentAdapter(this,
				getSupportFragmentManager()));
		// Adds one dot per fragment, two here; setCurrentDot(0) runs on each pass, so the first
		// dot is marked once the dots exist.
		for (int i = 0; i < fragments.size(); i++) {
			indicator.addDot();
			indicator.setCurrentDot(0);
		}
		searchHandler = SearchEngineManager.getInstance(this);

		searchText.setOnFocusChangeListener(new SearchTextFocusListener(this));
		searchText.setOnEditorActionListener(new SearchEditorActionListener(this));

		searchButton.setOnClickListener(new SearchButtonClickListener(this));

		// 加载开屏图片
		splashAD = new SplashAD(this, splashContainer,
				appConfig.getAppId(), appConfig.getFirstPlacementId(), this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Worked case: the first back press makes the count 1, shows the exit toast and consumes
		// the key by returning true; a second press before a reset makes it 2 and hands the key to
		// the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			/* 连续按两次返回键就退出应用程序 */
			backPressCount++;
			// Every press, the second included, posts its own task 2000 ms later; if the count
			// passes 2 before a reset, presses return to showing the toast.
			uiHandler.postDelayed(new BackPressResetTask(this), 2000);
			if (backPressCount == 2) {
				return super.onKeyDown(keyCode, event);
			} else {
				// 显示toast
				Toast.makeText(
						appContext,
						StringIdManager.getInstance(this).getID(
								"toast_exit_app", StringIdManager.ResIDType.STRING),
						Toast.LENGTH_SHORT).show();
				return true;
			}
		}
		// Keys other than back take the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		OperationDebugToast.onPagePause(appContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		OperationDebugToast.onPageResume(appContext);
		// Runs on every resume, so the PrefUtils due check is what limits how often the update
		// operation fires.
		hasUpdate = updateProvider.isUpdateAvailable();
		if (hasUpdate) {
			updateItem = updateProvider.getUpdateItem();
			// 更新
			if (updateItem != null) {
				if (PrefUtils.isShowUpdateDue(appContext)) {
					OperationGetResourceListManager.performOperation(
							appContext,
							7,
							updateItem);
					// Stores the current time in the show_update preferences under the key "7",
					// the same number passed to performOperation; commit writes synchronously on
					// the main thread.
					SharedPreferences preferences = appContext
							.getSharedPreferences("show_update",
									Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = preferences.edit();
					edit.putLong(
							Integer.toString(7),
							System.currentTimeMillis()).commit();
				}
			}
		}
	}

	@Override
	public void onADDismissed() {
		// Once the splash ad is dismissed, both splash layers are hidden.
		splashParent.setVisibility(View.GONE);
		splashContainer.setVisibility(View.GONE);
	}

	@Override
	public void onADPresent() {
		// If this screen's own AdView already has an ad, the splash layers are hidden at once;
		// otherwise the splash parent is shown and the AdView hidden.
		if (adView.hasAd()) {
			splashParent.setVisibility(View.GONE);
			splashContainer.setVisibility(View.GONE);
		} else {
			splashParent.setVisibility(View.VISIBLE);
			adView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNoAD(int code) {
		// With no ad only the container is hidden; splash_parent keeps whatever visibility the
		// layout gave it.
		splashContainer.setVisibility(View.GONE);
	}
}
