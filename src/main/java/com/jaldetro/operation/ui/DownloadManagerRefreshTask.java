/*
 * Keeps the download manager's task list filled and current. When getTasks returns null or an
 * empty list, it first calls restoreTasks. It then asks the manager to check and update the tasks,
 * passing the activity's handler so results go back through it.
 */
package com.jaldetro.operation.ui;

import java.util.ArrayList;

import com.jaldetro.operation.appdownload.AppDownloadTask;

final class DownloadManagerRefreshTask implements Runnable {
	final DownloadManagerActivity activity;

	DownloadManagerRefreshTask(
			DownloadManagerActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		ArrayList<AppDownloadTask> tasks = this.activity.downloadManager.getTasks();

		if ((tasks == null) || (tasks.isEmpty())) {
			// Skipped when tasks already exist, so restoring never runs on top of a live list.
			this.activity.downloadManager.restoreTasks();
		}

		this.activity.downloadManager.checkAndUpdateTasks(this.activity.handler);
	}
}
