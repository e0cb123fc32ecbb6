/*
 * Holds no state. Each broadcast is handled on its own, with the item read back from the intent
 * and the point ID fixed at 1.
 */
package com.jaldetro.searchbarwidget.searchbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jaldetro.operation.OperationGetResourceListManager;
import com.jaldetro.operation.appdownload.AppDownloadItem;

/**
 * Receives the widget's keyword tap ("action.search.bar.widget.click.action", extra
 * "app_download_item") and acts on the item as every other tap does, for the widget's point 1.
 */
public class SearchBarWidgetClickReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// getSerializableExtra returns null when the extra is missing, and that null is passed on
		// as it is.
		AppDownloadItem item = (AppDownloadItem) intent.getSerializableExtra("app_download_item");
		OperationGetResourceListManager.performOperation(context, 1, item);
	}
}
