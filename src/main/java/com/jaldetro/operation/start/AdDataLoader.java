/*
 * Loader of AppDownloadItem arrays for the number 19; AdView and AdFadeListener read its cache to
 * decide whether to open the first item's URL.
 */
package com.jaldetro.operation.start;

import android.content.Context;

import com.jaldetro.operation.AppDownloadItemList;
import com.jaldetro.operation.appdownload.AppDownloadItem;

public final class AdDataLoader extends AppDownloadItemList {
    public AdDataLoader(Context context) {
        super(context, 19);
    }

    @Override
    protected final Class<AppDownloadItem[]> getItemClass() {
        return AppDownloadItem[].class;
    }
}
