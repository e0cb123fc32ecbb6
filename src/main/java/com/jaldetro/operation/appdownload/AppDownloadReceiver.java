/*
 * On a package-added broadcast, starts AppDownloadService with the add-app action if it is not
 * running, or otherwise posts message 1107 to the handler of the running service.
 */
package com.jaldetro.operation.appdownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 
 * @describe 当安装应用后，接收系统广播
 * 
 */
public class AppDownloadReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			if (!AppDownloadService.isServiceRunning()) {
				Intent serviceIntent = new Intent(context, AppDownloadService.class);
				serviceIntent.setAction("com.jaldetro.searchbarwidget.intent.action.addapp");
				context.startService(serviceIntent);
			} else {
				// let the running service's handler deal with the new package
				AppDownloadService.handler.removeMessages(1107);
				// The queued 1107 is removed first, so several installs close together leave only
				// one 1107 pending.
				AppDownloadService.handler.sendEmptyMessage(1107);
			}
		}
	}

}
