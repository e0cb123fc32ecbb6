/*
 * Background service that loads the operation resource list and hands the result to
 * UpdateCheckCallback, which saves any newer build of the app. onCreate builds the list manager
 * once, and each start command triggers another refresh.
 */
package com.jaldetro.operation.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jaldetro.operation.application.AbsApplication;
import com.jaldetro.operation.OperationGetResourceListManager;
import com.jaldetro.operation.utils.AppLogger;

import java.util.List;

public class UpdateCheckService extends Service {
	
	private OperationGetResourceListManager listManager;
	
	List<PendingUpdate> pendingUpdates;

	@Override
	public IBinder onBind(Intent intent) {
		// Only started, never bound: binding returns no interface.
		return null;
	}

	@Override
	public void onCreate() {
		AppLogger.logInfo("UpdateCheckService", "onCreate");
		// If initialize throws, the id stays 0. Once past initialize, the id is 7 even if
		// getPendingUpdates throws, and pendingUpdates then remains null.
		int operationId = 0;
		try {
			AbsApplication app = ((AbsApplication) getApplication());
			app.initialize();
			
			operationId = 7;
			
			pendingUpdates = app.getPendingUpdates();
			
			operationId = 7;
		} catch (Exception e) {

		}
		
		listManager = new OperationGetResourceListManager(this,operationId);
		listManager.refresh();
		listManager.addListener(new UpdateCheckCallback(this));
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Runs on every start request, including the first, which has already had a refresh in
		// onCreate.
		listManager.refresh();
		return super.onStartCommand(intent, flags, startId);
	}
}
