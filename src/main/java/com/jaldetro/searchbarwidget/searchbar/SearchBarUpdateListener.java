/*
 * Takes the loader's keyword lists for SearchBarWidgetUpdateService and restarts the keyword
 * rotation whenever the list changes.
 */
package com.jaldetro.searchbarwidget.searchbar;

import com.jaldetro.operation.OperationListener;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.searchbarwidget.logging.FileLogger;

import java.util.ArrayList;

final class SearchBarUpdateListener
		implements OperationListener {
final SearchBarWidgetUpdateService service;

SearchBarUpdateListener(SearchBarWidgetUpdateService service)
{
	this.service = service;
}

@Override
public final void onLoadFailed() {
	FileLogger.log();
}

@Override
public final void onItemsLoaded(ArrayList<AppDownloadItem> items) {
	if ((items == null) || (!items.equals(service.words)))
	{
		service.words = items;
		// Resetting to offset 0 makes the new list show from its first word, three seconds later.
		service.offset = 0;
		new StringBuilder("SUCCESS ").append(service.words == null ? 0 : service.words.size());
		FileLogger.log();
		service.handler.sendEmptyMessageDelayed(0, 3000L);
	}
}
}
