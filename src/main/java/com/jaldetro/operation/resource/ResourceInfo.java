/*
 * Reads through to one AppDownloadItem on every call, so later changes to the item show here and
 * nothing is copied or cached.
 */
package com.jaldetro.operation.resource;

import com.jaldetro.operation.appdownload.AppDownloadItem;

/**
 * What the older detail page (AppDownloadSpecActivity) shows of one resource, read from the item
 * it is started with: tips are the short description, the type is the resource type (1 = app).
 */
public final class ResourceInfo {
    private final AppDownloadItem item;

    public ResourceInfo(AppDownloadItem item) {
        // Not checked for null; every getter dereferences it.
        this.item = item;
    }

    public String getRequestUrl() {
        return item.getRequestUrl();
    }

    public String getAppIconUrl() {
        return item.getAppIconUrl();
    }

    public String getPackageName() {
        return item.getPackagename();
    }

    public String getAppName() {
        return item.getAppName();
    }

    public String getTips() {
        return item.getDec();
    }

    public int getType() {
        return item.getResourceType();
    }

    public int getItemType() {
        return item.getItemType();
    }

    public String getDesc() {
        // The long description, next to the short text getTips returns.
        return item.getLongdesc();
    }

    public String[] getBanners() {
        // The item's own array, so a change to it changes the item.
        return item.getBanners();
    }
}
