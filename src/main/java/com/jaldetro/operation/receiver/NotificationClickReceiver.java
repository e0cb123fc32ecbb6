/*
 * Reads the tapped item back from the intent's serialized extra and passes it, with its yyid, to
 * OperationGetResourceListManager.performOperation.
 */
package com.jaldetro.operation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jaldetro.operation.OperationGetResourceListManager;
import com.jaldetro.operation.appdownload.AppDownloadItem;

/**
 * Receives the tap on an item's notification (com.jaldetro.ops.CLICK_NOTIFICATION, posted by
 * OperationGetResourceListManager.loadIconThenNotify) and acts on the item as its bar would.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Nothing is checked, so the intent must carry an AppDownloadItem under
		// "app_download_item".
		AppDownloadItem item = (AppDownloadItem) intent.getSerializableExtra("app_download_item");
		OperationGetResourceListManager.performOperation(context, item.getYyid(), item);
	}
}
