/*
 * Writes only SearchBarActivity.backPressCount and never reposts itself, so each posted instance
 * resets the count once, whenever it runs.
 */
package com.jaldetro.searchbarwidget;

/**
 * Posted on each Back press: when it runs, 2 s later, the press count starts again from 0.
 */
final class BackPressResetTask implements Runnable {
	final SearchBarActivity activity;

	BackPressResetTask(SearchBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.backPressCount = 0;
	}
}
