/*
 * Keeps a prefs-cached copy of one operation's item list in step with
 * OperationGetResourceListManager. The constructor registers this object as a listener and starts
 * a refresh. Each list that arrives is stored through CachedListStore and has its banner images
 * pre-cached.
 */
package com.jaldetro.operation;

import android.content.Context;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.BitmapManager;

import java.util.ArrayList;

public class AppDownloadItemList extends
		CachedListStore<AppDownloadItem> implements OperationListener {

	private final OperationGetResourceListManager manager;
	private final BitmapManager bannerLoader;

	public AppDownloadItemList(Context context, int operationId) {
		// The prefs key is "operation_" plus the id, e.g. "operation_7".
		super(context, "operation_" + operationId);
		manager = new OperationGetResourceListManager(context, operationId);
		manager.addListener(this);
		manager.refresh();
		bannerLoader = BitmapManager.getInstance(context);
	}

	@Override
	public final void onItemsLoaded(ArrayList<AppDownloadItem> items) {
		saveItems(items);
		for (AppDownloadItem item : items) {
			bannerLoader.saveToCache(item.getBannerUrl());
		}
	}

	@Override
	public final void onLoadFailed() {

	}

	@Override
	protected Class<AppDownloadItem[]> getItemClass() {
		return AppDownloadItem[].class;
	}


	/**
	 * True only when the stored list parses to a non-null, non-empty list.
	 */
	public final boolean hasItems() {
		return getCachedItems() != null && !getCachedItems().isEmpty();
	}
}
