/*
 * Receives page resumes, page pauses and labelled events, each passed on unchanged by
 * OperationDebugToast to every registered tracker.
 */
package com.jaldetro.operation.stats;

import android.content.Context;

/**
 * A statistics back-end that {@link com.jaldetro.operation.debug.OperationDebugToast} reports to.
 */
public interface StatsTracker {

	void onResume(Context context);

	void onPause(Context context);

	void onEvent(String action, String label);
}
