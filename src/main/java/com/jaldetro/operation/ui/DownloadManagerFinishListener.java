/*
 * Closes the owning DownloadManagerActivity whenever the attached view is clicked.
 */
package com.jaldetro.operation.ui;

import android.view.View;

final class DownloadManagerFinishListener implements View.OnClickListener {
	final DownloadManagerActivity activity;

	DownloadManagerFinishListener(
			DownloadManagerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
