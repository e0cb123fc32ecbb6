package com.jaldetro.operation.appdownload;

import com.jaldetro.operation.utils.SystemInfoUtils;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders items so that apps not yet installed come before installed ones. Items that are both
 * installed or both not installed compare as equal.
 */
final class PackageComparator implements Comparator {
    final AppDownloadManager manager;
    private final Collator collator;

    PackageComparator(AppDownloadManager outer) {
        this.manager = outer;
        this.collator = Collator.getInstance();
    }

    @Override
    public final int compare(Object obj0, Object obj1) {
        // Each comparison queries the package manager twice.
        boolean equal = SystemInfoUtils.isAppInstalled(AppDownloadManager.context, ((AppDownloadItem)obj0).getPackagename());
        boolean requestEqual = SystemInfoUtils.isAppInstalled(AppDownloadManager.context, ((AppDownloadItem)obj1).getPackagename());
        if (equal == requestEqual) {
            return 0;
        }
        return equal ?1:-1;
    }
}
