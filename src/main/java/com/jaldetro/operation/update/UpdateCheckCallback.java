/*
 * Receives the resource list fetched for UpdateCheckService and saves, through PrefUtils, the
 * newest listed build of this app whose version code is above the installed one. Items are sorted
 * newest first, so the first match is the highest such version.
 */
package com.jaldetro.operation.update;

import android.content.pm.PackageInfo;

import com.jaldetro.operation.OperationListener;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.utils.AppLogger;
import com.jaldetro.operation.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

final class UpdateCheckCallback implements OperationListener {
    final UpdateCheckService service;

    UpdateCheckCallback(UpdateCheckService service) {
        this.service = service;
    }

    @Override
    public final void onLoadFailed() {
        AppLogger.logInfo("UpdateCheckService", "FAIL");
    }

    @Override
    public final void onItemsLoaded(ArrayList<AppDownloadItem> items) {
        if (items != null && items.size() > 0) {
            AppLogger.logInfo("UpdateCheckService", "SUCCESS");
            
            String pkgName = this.service.getPackageName();
            PackageInfo pkgInfo = UpdateHelper.getPackageInfo(this.service);
            // Without package info, nothing is saved.
            if (pkgInfo != null) {
				int curVer = pkgInfo.versionCode;
				
				// The descending sort lets the loop stop at the highest qualifying version. With
				// items 9, 12 and 11 and installed 10, the order becomes 12, 11, 9, and 12 is
				// saved.
				Collections.sort(items, new VersionCodeComparator(this));
				
				for (AppDownloadItem item : items) {
					// Items for other packages, and versions at or below the installed one, are
					// skipped. If none qualify, the saved item is left as it was.
					if (item.getPackagename().equals(pkgName) && curVer < item.getVersionCode()) {
						PrefUtils.saveUpdateItem(this.service, item);
						
						if (this.service.pendingUpdates != null && this.service.pendingUpdates.size() > 0) {
							Iterator iterator = this.service.pendingUpdates.iterator();
							while (iterator.hasNext()) {
								PendingUpdate update = (PendingUpdate) iterator.next();
							}
						}
						break;
					}
				}
            }
        } else {
            // A null or empty list passes null to saveUpdateItem.
            PrefUtils.saveUpdateItem(this.service, null);
        }
    }
}
