/*
 * Orders download items by version code, highest first.
 */
package com.jaldetro.operation.update;

import com.jaldetro.operation.appdownload.AppDownloadItem;

import java.util.Comparator;

final class VersionCodeComparator implements Comparator<AppDownloadItem> {
    final UpdateCheckCallback callback;

    VersionCodeComparator(UpdateCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public final int compare(AppDownloadItem a, AppDownloadItem b) {
        // Subtracting a from b reverses the natural order: a=5, b=9 gives 4, so b sorts before a.
        return b.getVersionCode() - a.getVersionCode();
    }
}
