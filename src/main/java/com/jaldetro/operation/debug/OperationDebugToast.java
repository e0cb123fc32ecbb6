/*
 * Passes page lifecycle calls and events to a static array of trackers that init replaces as a
 * whole. Before init the array is empty, so the calls reach no tracker and isEnabled reports
 * false. The toast in show depends only on the build branch, not on the trackers.
 */
package com.jaldetro.operation.debug;

import android.content.Context;
import android.widget.Toast;

import com.jaldetro.operation.stats.StatsTracker;
import com.jaldetro.operation.utils.SystemInfoUtils;

/**
 * Reports page and event statistics to the trackers given to {@link #init}; on "master" builds each
 * event is also shown as a toast.
 */
public final class OperationDebugToast {
	private static StatsTracker[] trackers = new StatsTracker[0];

	public static void init(StatsTracker... statsTrackers) {
		// Calling init with no arguments empties the array and turns reporting off again.
		trackers = statsTrackers;
	}

	public static boolean isEnabled() {
		return trackers.length > 0;
	}

	public static void show(Context context, String action, String label) {
		for (StatsTracker tracker : trackers) {
			tracker.onEvent(action, label);
		}
		if ("master".equals(SystemInfoUtils.getBuildBranch(context))) {
			// Only the action is shown; the label goes to the trackers alone.
			Toast.makeText(context, action, Toast.LENGTH_SHORT).show();
		}
	}

	public static void onPageResume(Context context) {
		for (StatsTracker tracker : trackers) {
			tracker.onResume(context);
		}
	}

	public static void onPagePause(Context context) {
		for (StatsTracker tracker : trackers) {
			tracker.onPause(context);
		}
	}
}
