/*
 * Closes the owning AppSpecificActivity whenever the view this listener is attached to is clicked.
 */
package com.jaldetro.operation.ui;

import android.view.View;

final class AppSpecificFinishListener implements View.OnClickListener {
	final AppSpecificActivity activity;

	AppSpecificFinishListener(AppSpecificActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
