/*
 * Reads the activity's downloadManager and adapter fields at tap time, so both must be set before
 * the clear button can be tapped.
 */
package com.jaldetro.operation.ui;

import android.view.View;

final class DownloadManagerClearListener implements View.OnClickListener {
	              final DownloadManagerActivity activity;
	
	              DownloadManagerClearListener(
	                            DownloadManagerActivity activity) {
	                      this.activity = activity;
	              }
	
	              /**
	               * Removes finished tasks, then notifies the adapter; notifying must follow
	               * removal or the list shows stale rows.
	               */
	              public final void onClick(View v) {
	                            this.activity.downloadManager.removeFinished();
	                            this.activity.adapter.notifyDataSetChanged();
	              }
	}
