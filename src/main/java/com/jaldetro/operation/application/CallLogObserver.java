/*
 * Each time the observed content changes, on the handler given at construction, queries all call
 * log rows and stores only their count.
 */
package com.jaldetro.operation.application;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.provider.CallLog;

/**
 * Keeps the number of call log entries in prefs operation_call_count/call_count, which the
 * operation requests send as "ct".
 */
final class CallLogObserver extends ContentObserver {
	private final AbsApplication application;

	CallLogObserver(AbsApplication application, Handler handler) {
		super(handler);
		this.application = application;
	}

	@Override
	public void onChange(boolean selfChange) {
		Cursor cursor = application.getContentResolver().query(CallLog.Calls.CONTENT_URI,
				null, null, null, null);
		// A null cursor leaves the stored count as it was.
		if (cursor != null) {
			// commit writes synchronously, so the count is saved before onChange returns.
			application.getSharedPreferences("operation_call_count", Context.MODE_PRIVATE)
					.edit().putInt("call_count", cursor.getCount()).commit();
			cursor.close();
		}
	}
}
