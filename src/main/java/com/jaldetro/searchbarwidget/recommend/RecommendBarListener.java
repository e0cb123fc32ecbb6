/*
 * Receives the loader's results for RecommendBar, passes new lists to its handler and hides the
 * bar on failure.
 */
package com.jaldetro.searchbarwidget.recommend;

import android.view.View;

import com.jaldetro.operation.OperationListener;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.utils.AppLogger;

import java.util.ArrayList;

final class RecommendBarListener
		implements OperationListener {
final RecommendBar bar;

RecommendBarListener(RecommendBar bar)
{
	this.bar = bar;
}

@Override
public final void onLoadFailed() {
	AppLogger.logInfo("RecommendBar", "fail ");
	bar.setVisibility(View.GONE);
}

@Override
public final void onItemsLoaded(ArrayList<AppDownloadItem> items) {
	// ArrayList.equals compares element by element, so a reload with equal items skips the
	// rebuild. A null list always passes, and the handler then hides the bar.
	if ((items == null) || (!items.equals(bar.items)))
	{
		bar.items = items;
		bar.handler.sendEmptyMessage(0);
		AppLogger.logInfo("RecommendBar", "SUCCESS " + (bar.items == null ? 0 : bar.items.size()));
	}
}
}
