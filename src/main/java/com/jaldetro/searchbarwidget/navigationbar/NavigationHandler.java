/*
 * Overrides dispatchMessage rather than handleMessage, so posted Runnables and any
 * Handler.Callback never run here; only what 0 has an effect.
 */
package com.jaldetro.searchbarwidget.navigationbar;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 shows the bar's current items.
 */
final class NavigationHandler extends Handler {
	final NavigationBar bar;

	NavigationHandler(NavigationBar bar) {
		this.bar = bar;
	}

	@Override
	public final void dispatchMessage(Message message) {
		if (message.what == 0) {
			NavigationBar.showItems(bar);
		}
	}
}
