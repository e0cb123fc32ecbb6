/*
 * Receives the loaded recommendation list, removes apps that are already installed and hands the
 * result to the bar, which is refreshed through its handler; a failed load hides the bar.
 */
package com.jaldetro.searchbarwidget.hotappsbar;

import android.view.View;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.OperationListener;
import com.jaldetro.operation.utils.AppLogger;
import com.jaldetro.operation.utils.SystemInfoUtils;

import java.util.ArrayList;

final class HotAppsCallback implements OperationListener {
    final HotAppsBar bar;

    HotAppsCallback(final HotAppsBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onItemsLoaded(final ArrayList<AppDownloadItem> itemList) {

        // A list equal to the current appList is ignored, so the shown window and offset stay as
        // they are. A null list still passes, sets appList to null and makes refreshItems hide the
        // bar.
        if ((itemList == null) || (!itemList.equals(bar.appList))) {
            if ((itemList != null) && (itemList.size() > 0)) {
                bar.filteredItems.clear();
                for (int i = 0; i < itemList.size(); i++) {
                    if (!SystemInfoUtils.isAppInstalled(bar.context, itemList.get(i).getPackagename())) {
                        bar.filteredItems.add(itemList.get(i));
                    }
                }
                // Filtering happens in place, so the caller's list object now holds only
                // uninstalled apps and becomes appList.
                itemList.clear();
                itemList.addAll(bar.filteredItems);
            }
            bar.offset = 0;
            bar.appList = itemList;
            // Refreshing runs through the handler, on its looper, not on the thread that delivered
            // the items.
            bar.handler.sendEmptyMessage(0);
            AppLogger.logInfo("RecommendBar", "SUCCESS " + (bar.appList == null ? 0 : bar.appList.size()));
        }
    }

    @Override
    public final void onLoadFailed() {
        AppLogger.logInfo("RecommendBar", "fail ");
        // Called directly rather than through the handler, so this runs on whatever thread reports
        // the failure.
        bar.setVisibility(View.GONE);
    }
}
