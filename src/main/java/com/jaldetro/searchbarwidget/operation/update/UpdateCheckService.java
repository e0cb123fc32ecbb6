/*
 * Runs update checks in the background through an OperationManager created with this service and
 * 7. onCreate starts analytics and takes the application's live listeners as the pending items. It
 * then runs a first check and only afterwards attaches UpdateCheckListener; every onStartCommand
 * runs another check.
 */
package com.jaldetro.searchbarwidget.operation.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jaldetro.searchbarwidget.operation.OperationManager;
import com.jaldetro.searchbarwidget.operation.application.AbsApplication;
import com.jaldetro.searchbarwidget.util.Analytics;

import java.util.List;

public class UpdateCheckService extends Service {
	private OperationManager updateChecker;
	List pendingItems;

	// Walks the pending items; nothing is done with them.
	void notifyPendingItems() {
		if (pendingItems != null && pendingItems.size() > 0) {
			for (Object item : pendingItems) {
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {

		// Binding is not supported; the service is only started.
		return null;
	}

	@Override
	public void onCreate() {
		Analytics.start();
		AbsApplication app = (AbsApplication) getApplication();
		app.getAppConfig();
		pendingItems = app.getLiveListeners();
		updateChecker = new OperationManager(this, 7);

		updateChecker.check();
		updateChecker.setListener(new UpdateCheckListener(this));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Because onCreate has already checked, the first start of the service runs check twice.
		updateChecker.check();
		return super.onStartCommand(intent, flags, startId);
	}

}
