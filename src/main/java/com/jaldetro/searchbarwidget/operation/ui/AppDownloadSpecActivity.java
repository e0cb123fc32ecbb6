/*
 * Shows a detail page for one app passed in the launching intent, filling the title, tips, icon,
 * description and screenshot gallery from an AppInfo built from that item. The activity registers
 * with the shared AppDownloadManager in onCreate and removes itself in onDestroy. Each progress
 * callback is turned into message 1052 on a handler bound to the main looper. The single action
 * button's label and enabled flag come from the current AppDownloadItem through
 * refreshButtonState, which runs at the end of onCreate and on every onResume. onResume first
 * matches the item's state to whether the package is installed, saving changes through the manager
 * and the store.
 */
package com.jaldetro.searchbarwidget.operation.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldetro.searchbarwidget.R;
import com.jaldetro.searchbarwidget.operation.appdownload.AppDownloadItem;
import com.jaldetro.searchbarwidget.operation.appdownload.AppDownloadManager;
import com.jaldetro.searchbarwidget.operation.appdownload.AppDownloadStore;
import com.jaldetro.searchbarwidget.operation.appdownload.AppImageLoader;
import com.jaldetro.searchbarwidget.operation.appdownload.DownloadListener;
import com.jaldetro.searchbarwidget.operation.model.AppInfo;
import com.jaldetro.searchbarwidget.operation.util.StringUtils;

import java.io.File;

public class AppDownloadSpecActivity extends Activity implements DownloadListener {

	private int defaultState = 3;

	/**
	 * Stays -1 when the intent has no plugin id; in that case onCreate never assigns downloadItem.
	 */
	private int pluginId = -1;
	
	AppDownloadManager downloadManager;

	private TextView titleText;
	private TextView tipsText;
	private ImageView appIcon;
	private TextView nameText;
	private TextView briefTitleText;
	private TextView briefContentText;
	private Gallery gallery;
	private Button settingButton;
	Button actionButton;
	private View progressBar;
	ViewGroup mainLayout;

	private AppInfo appInfo;
	AppDownloadItem downloadItem;
	private Handler handler;

	AppImageLoader imageLoader;

	// Updates the action button's label and enabled state from the download state.
	final void refreshButtonState() {
		// With no plugin id downloadItem is null, so this returns and the button keeps whatever
		// the layout gave it.
		if (downloadItem == null)
			return;

		switch (downloadItem.getState()) {
		// In states 0 and 1, install flag 1 shows a disabled wait label; any other flag offers
		// one-key install.
		case 0:
		case 1:
			if (downloadItem.getInstallFlag() == 1) {
				actionButton.setEnabled(false);
				actionButton.setText(R.string.btn_wait);
			} else {
				actionButton.setEnabled(true);
				actionButton.setText(R.string.btn_onekey_install);
			}
			break;
		case 2:
			actionButton.setEnabled(false);
			// Progress is cast to int, which truncates: a progress of 99.9 shows as "99%".
			actionButton.setText((int) downloadItem.getProgress() + "%");
			break;
		case 6:
			// 下载中
			actionButton.setEnabled(true);
			actionButton.setText(getString(R.string.btn_pause) + "("
					+ (int) downloadItem.getProgress() + "%)");
			break;
		case 5:
			// 下载暂停
			actionButton.setEnabled(true);
			actionButton.setText(getString(R.string.btn_continue) + "("
					+ (int) downloadItem.getProgress() + "%)");
			break;
		case 8:
			actionButton.setEnabled(true);
			actionButton.setText(R.string.btn_onekey_install);
			break;
		case 3:
		case 7:
			// 下载完成
			if (downloadItem.getInstallFlag() == 0) {
				actionButton.setEnabled(true);
				actionButton.setText(R.string.btn_onekey_install);
			} else {
				actionButton.setEnabled(false);
				actionButton.setText(R.string.btn_wait);
			}
			break;
		case 10:
			actionButton.setEnabled(false);
			actionButton.setText(R.string.btn_wait);
			break;
		// State 9 is what onCreate and onResume assign when the package is found installed, so the
		// button offers to start it.
		case 9:
			actionButton.setEnabled(true);
			actionButton.setText(R.string.btn_start);
			break;
		// State 4 and any other value not listed fall back to an enabled install label.
		default:
			actionButton.setEnabled(true);
			actionButton.setText(R.string.btn_onekey_install);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to come before setContentView, and the custom title layout can
		// only be set with setFeatureInt after the content view exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.appdownload_spec_layout);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title1);

		titleText = (TextView) findViewById(R.id.left_title_text);
		findViewById(R.id.back_area).setOnClickListener(
				new DownloadSpecBackListener(this));
		settingButton = (Button) findViewById(R.id.setting_btn_id);
		settingButton.setVisibility(View.VISIBLE);
		settingButton.setOnClickListener(new DownloadSpecSettingListener(this));

		actionButton = (Button) findViewById(R.id.app_btn);
		progressBar = findViewById(R.id.appdownload_spec_progressbar);
		tipsText = (TextView) findViewById(R.id.app_tips);
		appIcon = (ImageView) findViewById(R.id.app_icon);
		nameText = (TextView) findViewById(R.id.app_name);
		briefTitleText = (TextView) findViewById(R.id.app_brief_title);
		briefContentText = (TextView) findViewById(R.id.app_brief_content);
		gallery = (Gallery) findViewById(R.id.app_gallery);
		mainLayout = (ViewGroup) findViewById(R.id.appdownload_spec_main);

		briefContentText.setMovementMethod(ScrollingMovementMethod
				.getInstance());

		progressBar.setVisibility(View.VISIBLE);
		
		downloadManager = AppDownloadManager
				.getInstance(getApplicationContext());
		
		handler = new DownloadSpecHandler(this, getMainLooper());
		imageLoader = AppImageLoader
				.getInstance();
		
		downloadManager.addListener(this);

		// Only the AppInfo wrapper is kept from the intent's serialized item; downloadItem is
		// built or looked up separately below.
		appInfo = new AppInfo((AppDownloadItem) getIntent().getSerializableExtra("app_download_item"));

		pluginId = getIntent().getIntExtra(
				"intent.action.pluginid", -1);
		// An existing task for the same package name is reused so the button reflects its live
		// state and progress; otherwise a new item in state 0 with install flag 0 is filled from
		// the AppInfo fields.
		if (-1 != pluginId && appInfo != null) {
			if (downloadManager
					.getTask(appInfo.getPackageName()) != null) {
				downloadItem = downloadManager
						.getTask(appInfo.getPackageName())
						.getItem();
			} else {
				downloadItem = new AppDownloadItem();

				downloadItem.setPackageName(appInfo.getPackageName());
				downloadItem.setIconUrl(appInfo.getIconUrl());
				downloadItem.setDownloadUrl(appInfo.getDownloadUrl());
				downloadItem.setSaveDir(AppDownloadManager
						.getDownloadDir());
				downloadItem.setSourceUrl(appInfo.getDownloadUrl());
				downloadItem.setName(appInfo.getName());
				downloadItem.setInstallFlag(0);
				downloadItem.setState(0);
			}

			// A package that is already installed overrides either source and forces state 9.
			if (downloadManager.getInstalledPackage(
					downloadItem.getPackageName()) != null) {
				downloadItem
						.setState(9);
			}
		}

		progressBar.setVisibility(View.GONE);
		if (!StringUtils.isEmpty(appInfo.getTips())) {
			tipsText.setText(appInfo.getTips());
			tipsText.setVisibility(View.VISIBLE);
		} else {
			tipsText.setVisibility(View.INVISIBLE);
		}
		// Source type 1 loads the icon from its URL through the shared image loader; any other
		// type shows the default banner drawable.
		if (appInfo.getSourceType() == 1) {
			imageLoader.loadImage(appInfo.getIconUrl(), appIcon);
			appIcon.setVisibility(View.VISIBLE);
		} else {
			appIcon.setImageResource(R.drawable.store_banner_default);
			appIcon.setVisibility(View.VISIBLE);
		}
		if (!StringUtils.isEmpty(appInfo.getName())) {//appName
			titleText.setText(appInfo.getName());
			nameText.setText(appInfo.getName());
			nameText.setVisibility(View.VISIBLE);
		} else {
			nameText.setVisibility(View.GONE);
		}
		
		if (!StringUtils.isEmpty(appInfo.getDescription())) {
			briefContentText.setText(appInfo.getDescription());//介绍
			briefContentText.setVisibility(View.VISIBLE);
		} else {
			// With no description the heading is hidden along with the body, so no empty section
			// remains.
			briefTitleText.setVisibility(View.GONE);
			briefContentText.setVisibility(View.GONE);
		}

		if ((appInfo.getScreenshots() != null) && (appInfo.getScreenshots().length > 0)) {
			DownloadSpecGalleryAdapter imageAdapter = new DownloadSpecGalleryAdapter(this, 
					this, appInfo.getScreenshots());
			gallery.setAdapter(imageAdapter);
			gallery.setVisibility(View.VISIBLE);
		} else {
			gallery.setVisibility(View.GONE);
		}

		// The button state is set before its click listener is attached.
		refreshButtonState();

		actionButton.setOnClickListener(new DownloadSpecActionListener(this));
	}

	@Override
	protected void onDestroy() {
		// Pairs with addListener in onCreate; without it the manager would keep this destroyed
		// activity as a listener.
		downloadManager.removeListener(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Sync the stored state with whether the package is installed now.
		if (downloadItem != null && downloadItem.getState() != 9
				&& downloadManager.getInstalledPackage(downloadItem.getPackageName()) != null) {
			// The package became installed while the page was not in front, so the downloaded file
			// in saveDir is deleted and a toast names the app.
			downloadItem.setState(9);
			File targetFile = new File(downloadItem.getSaveDir(),
					downloadItem.getFileName());
			if (targetFile.exists()) {
				targetFile.delete();
				Toast.makeText(
						AppDownloadSpecActivity.this,
						String.format(getString(R.string.delete_app_ready),
								downloadItem.getName()), Toast.LENGTH_LONG)
						.show();
			}

			// The store is written and listeners notified with 100 only when the manager accepts
			// the update; the button is refreshed either way.
			if (downloadManager.updateItem(downloadItem)) {
				AppDownloadStore.getInstance(this).update(
						downloadItem);
				downloadManager.notifyListeners(100);
			}
			refreshButtonState();
			// Returning here skips the uninstalled check below, which cannot match an item that
			// was just set to 9.
			return;
		}

		// An item marked 9 whose package is now gone goes back to state 0 with install flag 0, so
		// the button offers install again.
		if (downloadItem != null && downloadItem.getState() == 9
				&& downloadManager.getInstalledPackage(
						downloadItem.getPackageName()) == null) {
			downloadItem.setState(0);
			downloadItem.setInstallFlag(0);
			if (downloadManager.updateItem(downloadItem)) {
				AppDownloadStore.getInstance(this).update(
						downloadItem);
				downloadManager.notifyListeners(100);
			}
		}
		refreshButtonState();
	}

	@Override
	public final void onDownloadProgress(int status) {
		// Unlike the download list page, pending copies of 1052 are not removed first, so every
		// callback queues its own message.
		handler.sendEmptyMessage(1052);
	}
}
