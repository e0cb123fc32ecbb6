/*
 * Hosts the download list. onCreate caches the button labels from resources into static fields,
 * creates a main-looper handler, registers with AppDownloadManager, starts a
 * DownloadManagerRefreshTask on a new thread and wires the back and clear buttons. initListView is
 * static and takes the activity explicitly; it binds the list view to a new DownloadListAdapter.
 * Bursts of progress callbacks are merged into one pending handler message.
 */
package com.jaldetro.searchbarwidget.operation.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldetro.searchbarwidget.R;
import com.jaldetro.searchbarwidget.operation.appdownload.AppDownloadManager;
import com.jaldetro.searchbarwidget.operation.appdownload.AppImageLoader;
import com.jaldetro.searchbarwidget.operation.appdownload.DownloadListener;

public class DownloadManagerActivity extends Activity implements
		DownloadListener {

	AppDownloadManager downloadManager;
	private TextView titleText;
	private Button clearButton;
	ListView listView;
	DownloadListAdapter listAdapter;
	Handler handler;

	AppImageLoader imageLoader;

	/**
	 * Static, so every instance shares them and they hold the strings from the latest onCreate;
	 * they stay null until some instance has run onCreate.
	 */
	static String continueLabel;
	static String pauseLabel;
	static String retryLabel;
	static String startLabel;
	static String installingLabel;
	static String installErrorLabel;
	static String waitLabel;

	int maxRetries = 3;

	// Binds the download list view to a new adapter.
	static void initListView(DownloadManagerActivity activity) {
		activity.listView = (ListView) activity.findViewById(R.id.download_manager_listview);
		activity.listAdapter = new DownloadListAdapter(activity, activity);
		activity.listView.setAdapter(activity.listAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.store_download_mannager_layout);

		titleText =(TextView)findViewById(R.id.left_title_text);
		titleText.setText(R.string.download_mag_str);
		findViewById(R.id.back_area).setOnClickListener(new DownloadManagerBackListener(this));
		Resources resources = getResources();

		pauseLabel = resources.getString(R.string.btn_pause);
		continueLabel = resources.getString(R.string.btn_continue);
		startLabel = resources.getString(R.string.btn_start);
		waitLabel = resources.getString(R.string.btn_wait);
		installingLabel =  resources.getString(R.string.btn_installing);
		retryLabel = resources.getString(R.string.btn_retry);
		installErrorLabel = resources.getString(R.string.btn_error_install);

		handler = new DownloadManagerHandler(this, getMainLooper());
		imageLoader = AppImageLoader.getInstance();

		downloadManager = AppDownloadManager
				.getInstance(getApplicationContext());
		downloadManager.addListener(this);

		// The refresh task gets this activity and runs off the main thread while onCreate goes on
		// to wire the clear button.
		new Thread(new DownloadManagerRefreshTask(this))
				.start();
		clearButton = (Button)findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(new ClearButtonListener(this));

	}
	@Override
	protected void onDestroy() {
		// Pairs with addListener in onCreate so callbacks stop after the activity is gone.
		downloadManager.removeListener(this);
		super.onDestroy();
	}

	@Override
	public final void onDownloadProgress(int status) {
		// Removing any queued 1052 first keeps at most one pending: ten callbacks arriving before
		// the main thread runs produce one handler pass.
		handler.removeMessages(1052);
		handler.sendEmptyMessage(1052);
	}
}
