/*
 * Each start command builds a fresh loader for the point and returns START_NOT_STICKY. The loaded
 * list is filtered, compared against the stored MD5 string and saved. The service then stops
 * itself, whether the load succeeded or failed.
 */
package com.jaldetro.searchbarwidget.shortcut;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.jaldetro.operation.OperationGetResourceListManager;
import com.jaldetro.operation.OperationListener;
import com.jaldetro.operation.StringIdManager;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.search.SearchResultActivity;
import com.jaldetro.operation.utils.Md5Util;
import com.jaldetro.operation.utils.PrefUtils;

import java.util.ArrayList;

/**
 * Started by the main screen. Sends the launcher a home-screen shortcut for each web site (show
 * type 4) of operation point 15 that has had none yet, built like ShortcutPopupWindow's. The MD5s
 * of the sites' URLs are kept through PrefUtils.saveShortcutMd5List, so each site is sent once.
 */
public class ShortCutService extends Service implements OperationListener {

	static final int SHORTCUT_POINT_ID = 15;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		OperationGetResourceListManager loader = new OperationGetResourceListManager(this, SHORTCUT_POINT_ID);
		loader.addListener(this);
		loader.refresh();
		return START_NOT_STICKY;
	}

	@Override
	public void onItemsLoaded(ArrayList<AppDownloadItem> items) {
		// The stored value is a single string, checked below by substring containment rather than
		// parsed into a list.
		String sent = getSharedPreferences("create_shortcut_md5_list", Context.MODE_PRIVATE)
				.getString("shortcut_app_download_item_list_md5", "");
		ArrayList<String> md5List = new ArrayList<String>();
		for (AppDownloadItem item : items) {
			// Items of any other show type are neither sent nor recorded.
			if (item.getShowType() != 4) {
				continue;
			}
			String md5 = Md5Util.md5(item.getRequestUrl());
			if (!sent.contains(md5)) {
				sendShortcut(item);
			}
			// Every current site's MD5 is kept, whether it was sent now or earlier, so the saved
			// list mirrors this load. For example, with A and B stored and A and C loaded, only C
			// is sent, and A and C are saved.
			md5List.add(md5);
		}
		PrefUtils.saveShortcutMd5List(this, md5List);
		stopSelf();
	}

	@Override
	public void onLoadFailed() {
		stopSelf();
	}

	private void sendShortcut(AppDownloadItem item) {
		// The launch intent opens SearchResultActivity in a new task, with the site's URL as
		// request_url and is_hide set.
		Intent launch = new Intent(Intent.ACTION_MAIN);
		launch.setClass(this, SearchResultActivity.class);
		launch.putExtra("request_url", item.getRequestUrl());
		launch.putExtra("is_hide", true);
		launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// duplicate false asks the launcher not to add a second shortcut of the same name. The
		// icon is always the app's spark_icon drawable, not the site's.
		intent.putExtra("duplicate", false);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, item.getAppName());
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this,
				StringIdManager.getInstance(this).getID("spark_icon", StringIdManager.ResIDType.DRAWABLE)));
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		sendBroadcast(intent);
	}
}
