/*
 * Starts an app download at once on Wi-Fi or with no usable network; otherwise it opens
 * WarningActivity so the user can confirm first.
 */
package com.jaldetro.operation.utils;

import android.content.Context;
import android.content.Intent;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.ui.WarningActivity;

public final class DownloadStarter {
	public static void start(Context context, AppDownloadItem downloadItem) {
		if (PhoneInfoStateManager.isWifiConnected(context)) {
			new DownloadTask(context, downloadItem).execute();
		}
		else if (PhoneInfoStateManager.isNetworkAvailable(context)) {
			
			Intent intent = new Intent(context, WarningActivity.class);
			intent.putExtra("warning_type", 1);
			intent.putExtra("app_download_item", downloadItem);
			// Needed because the context may not be an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			
			context.startActivity(intent);
		}
		else {	//no net available
			// Other connected network types also end up here, because isNetworkAvailable accepts
			// only Wi-Fi and mobile.
			new DownloadTask(context, downloadItem).execute();
		}
	}
	
}
