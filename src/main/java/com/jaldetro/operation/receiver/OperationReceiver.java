/*
 * Reacts to package-install, package-removal and connectivity broadcasts for packages that the
 * download list in PrefUtils knows about. An install of a listed package stores the install time
 * in the "operation_install_from_us" preferences and opens the app. A real uninstall of a package
 * with a stored time drops it from that record and timestamps it in
 * "operation_install_black_list". A connectivity change while Wi-Fi is up resumes downloads that
 * were waiting for Wi-Fi.
 */
package com.jaldetro.operation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.jaldetro.operation.appdownload.AppDownloadManager;
import com.jaldetro.operation.utils.AppLogger;
import com.jaldetro.operation.utils.PhoneInfoStateManager;
import com.jaldetro.operation.utils.PrefUtils;

public class OperationReceiver extends BroadcastReceiver {

	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context=context;
		String action = intent.getAction();
		AppLogger.logInfo("OperationReceiver", "action = " + action);
		if (!TextUtils.isEmpty(action)) {
			if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
				String pkgStr = intent.getDataString();
				// The data string has the form "package:com.example.app", so taking everything
				// after the first colon gives "com.example.app"; with no colon, indexOf gives -1
				// and the whole string is kept.
				String pkg = pkgStr.substring(pkgStr.indexOf(":") + 1);
				AppLogger.logInfo("OperationReceiver", "install " + pkg);
				String[] downloadEntry = PrefUtils.getDownloadFromUsList(context, pkg);
				// Only an entry with exactly four fields counts as a package this code downloaded;
				// any other install is just logged.
				if (downloadEntry != null && downloadEntry.length == 4) {// 安装的第三方是在列表中的
					SharedPreferences installTime = context
							.getSharedPreferences("operation_install_from_us",
									Context.MODE_PRIVATE);
					// commit() writes synchronously, so the install time is on disk before the app
					// is opened.
					installTime.edit()
							.putLong(pkg, System.currentTimeMillis()).commit();
					Intent launchIntent = context.getPackageManager()
							.getLaunchIntentForPackage(pkg);
					// getLaunchIntentForPackage returns null for packages without a launcher
					// activity, and those are simply not opened.
					if (launchIntent != null) {
						context.startActivity(launchIntent);
					}
				}
				AppLogger.logInfo("OperationReceiver", "install " + pkg);
			} else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
				String pkgStr = intent.getDataString();
				String pkg = pkgStr.substring(pkgStr.indexOf(":") + 1);
				SharedPreferences installTime = context.getSharedPreferences(
						"operation_install_from_us", Context.MODE_PRIVATE);
				// EXTRA_REPLACING is true for the removal half of an update, so upgrades are not
				// treated as uninstalls; packages without a stored install time are ignored.
				if (installTime.contains(pkg) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
					PrefUtils.removeInstallFromUs(context, pkg);
					SharedPreferences blackList = context
							.getSharedPreferences(
									"operation_install_black_list", Context.MODE_PRIVATE);
					blackList.edit().putLong(pkg, System.currentTimeMillis())
							.commit();

					// 卸载行为
					PrefUtils.getDownloadFromUsList(context,
							pkg);
					PrefUtils.removeInstallFromUs(context, pkg);

				}
				AppLogger.logInfo("OperationReceiver", "uninstall " + pkg);
			}else if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){//WIFI状态改变
				// CONNECTIVITY_ACTION also fires on disconnects, so downloads are resumed only
				// when Wi-Fi is actually connected.
				if (PhoneInfoStateManager.isWifiConnected(context)) {
					AppDownloadManager.getInstance(context).resumeWifiWaiting();
				}
			}
		}
	}

}
