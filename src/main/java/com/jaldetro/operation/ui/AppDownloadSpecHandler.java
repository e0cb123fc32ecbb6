/*
 * Binds to the looper given at construction, so refreshButton runs on that looper's thread.
 * Message code 1052 triggers the refresh, and any other code is dropped.
 */
package com.jaldetro.operation.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class AppDownloadSpecHandler extends Handler {
	final AppDownloadSpecActivity activity;

	AppDownloadSpecHandler(AppDownloadSpecActivity activity,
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
