/*
 * Orders download items so that those whose package isn't installed come before installed ones.
 * Each comparison asks SystemInfoUtils about both packages.
 */
package com.jaldetro.operation.appdownload;

import com.jaldetro.operation.utils.SystemInfoUtils;

import java.text.Collator;
import java.util.Comparator;

final class PackageComparator implements Comparator<AppDownloadItem> {
    final AppDownloadManager manager;
    private final Collator collator;

    PackageComparator(AppDownloadManager outer) {
        this.manager = outer;
        this.collator = Collator.getInstance();
    }

    @Override
    public final int compare(AppDownloadItem first, AppDownloadItem second) {
        boolean firstInstalled = SystemInfoUtils.isAppInstalled(AppDownloadManager.context, first.getPackagename());
        boolean secondInstalled = SystemInfoUtils.isAppInstalled(AppDownloadManager.context, second.getPackagename());
        // Equal installed status gives 0, so no other order is imposed. For example, installed
        // versus not installed returns 1, which sorts the installed item last.
        if (firstInstalled == secondInstalled) {
            return 0;
        }
        return firstInstalled ?1:-1;
    }
}
