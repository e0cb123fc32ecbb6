/*
 * Contract for asking whether a newer app build is known and which item describes it.
 */
package com.jaldetro.operation.update;

import com.jaldetro.operation.appdownload.AppDownloadItem;

public interface UpdateProvider {
    public boolean isUpdateAvailable();
    public AppDownloadItem getUpdateItem();
}
