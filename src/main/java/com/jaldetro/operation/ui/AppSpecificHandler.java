/*
 * Runs handleMessage on the looper passed to the constructor. Message code 1052 makes the activity
 * refresh its button, and any other code is ignored.
 */
package com.jaldetro.operation.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class AppSpecificHandler extends Handler {
	final AppSpecificActivity activity;

	AppSpecificHandler(AppSpecificActivity activity,
			Looper mainLooper) {
		super(mainLooper);
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1052:
			this.activity.refreshButton();
			break;
		}
	}
}
