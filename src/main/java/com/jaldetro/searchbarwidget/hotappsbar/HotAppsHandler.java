/*
 * Calls refreshItems on the bar for message code 0, the code HotAppsCallback sends, and ignores
 * any other code.
 */
package com.jaldetro.searchbarwidget.hotappsbar;

import android.os.Handler;
import android.os.Message;

final class HotAppsHandler extends Handler {

    final HotAppsBar bar;

    HotAppsHandler(final HotAppsBar hotAppsBar) {
        this.bar = hotAppsBar;
    }

    /**
     * Overriding dispatchMessage instead of handleMessage means a Runnable posted to this handler
     * is not run.
     */
    @Override
    public final void dispatchMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                bar.refreshItems();
                break;
            default:
                break;
        }
    }

}
