/*
 * Changes reach the screen only through message 0 of bar.handler; nothing is drawn here.
 */
package com.jaldetro.searchbarwidget.navigationbar;

import android.view.View;

import com.jaldetro.operation.OperationListener;
import com.jaldetro.operation.appdownload.AppDownloadItem;

import java.util.ArrayList;

/**
 * Takes the navigation point's item list: a new list is kept and shown through the bar's handler;
 * a failed load hides the bar.
 */
final class NavigationCallback implements OperationListener {
	final NavigationBar bar;

	NavigationCallback(NavigationBar bar) {
		this.bar = bar;
	}

	@Override
	public final void onItemsLoaded(ArrayList<AppDownloadItem> items) {
		// Null or equal lists are ignored, so an unchanged reload is not redrawn. items is set
		// before the message is sent, so the handler reads the new list.
		if (items != null && !items.equals(bar.items)) {
			bar.items = items;
			bar.handler.sendEmptyMessage(0);
		}
	}

	@Override
	public final void onLoadFailed() {
		bar.setVisibility(View.GONE);
	}
}
