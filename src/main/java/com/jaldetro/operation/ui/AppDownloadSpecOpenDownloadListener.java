/*
 * Opens DownloadManagerActivity with an explicit intent whenever the attached view is clicked; no
 * extras are passed.
 */
package com.jaldetro.operation.ui;

import android.content.Intent;
import android.view.View;

final class AppDownloadSpecOpenDownloadListener implements View.OnClickListener {
	final AppDownloadSpecActivity activity;

	AppDownloadSpecOpenDownloadListener(AppDownloadSpecActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent i = new Intent();
		i.setClass(activity, DownloadManagerActivity.class);
		activity.startActivity(i);
	}
}
