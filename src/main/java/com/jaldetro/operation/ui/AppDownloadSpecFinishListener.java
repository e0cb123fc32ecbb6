/*
 * Closes the owning AppDownloadSpecActivity whenever the view this listener is attached to is
 * clicked.
 */
package com.jaldetro.operation.ui;

import android.view.View;

final class AppDownloadSpecFinishListener implements View.OnClickListener {
	final AppDownloadSpecActivity activity;

	AppDownloadSpecFinishListener(AppDownloadSpecActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
