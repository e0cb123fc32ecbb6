/*
 * Background service that owns the keyword loader and both handler loops. onCreate registers
 * SearchBarUpdateListener and posts message 1 at once, so loading starts immediately and then
 * repeats. The loaded words and the rotation offset sit in fields shared with the handler and the
 * listener.
 */
package com.jaldetro.searchbarwidget.searchbar;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.jaldetro.operation.OperationGetResourceListManager;
import com.jaldetro.operation.OperationListener;
import com.jaldetro.operation.appdownload.AppDownloadItem;

import java.util.ArrayList;

public class SearchBarWidgetUpdateService extends Service {

	OperationGetResourceListManager loader;

	Handler handler = new SearchBarHandler(this);

	private OperationListener listener = new SearchBarUpdateListener(this);

	ArrayList<AppDownloadItem> words;

	int offset = 0;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		loader = new OperationGetResourceListManager(this, 1);
		loader.addListener(listener);
		handler.sendEmptyMessage(1);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		loader.removeListener(listener);
		// Clearing all messages ends both loops, because each one reposts itself only while it
		// runs.
		handler.removeCallbacksAndMessages(null);
		handler = null;
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		// If words are already loaded, a start restarts the rotation after three seconds.
		// START_STICKY asks the system to recreate the service if it is killed.
		if (this.words != null && this.words.size() > 0) {
			this.handler.sendEmptyMessageDelayed(0, 3000L);
		}
		return START_STICKY;
	}
}
