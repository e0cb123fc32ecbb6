/*
 * Serves the update candidate last saved in shared preferences under "update_item", decoding its
 * JSON with Gson, and reports an update when that item's version code is above the installed one.
 */
package com.jaldetro.operation.update;

import android.content.Context;
import android.text.TextUtils;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.utils.PrefUtils;
import com.google.gson.Gson;

public final class PreferenceUpdateProvider implements UpdateProvider {
    private final Context context;
    
    PreferenceUpdateProvider(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final boolean isUpdateAvailable() {
    	// Reads the stored item again on each call. For example, a stored version 12 against
    	// installed 10 gives true, while a stored 10 against installed 10 gives false.
    	AppDownloadItem item = getUpdateItem();
        if (item != null && UpdateHelper.getPackageInfo(this.context).versionCode < item.getVersionCode())
            return true;
        else
            return false;
    }

    @Override
    public final AppDownloadItem getUpdateItem() {
        // An absent key yields the empty default, so the method returns null without parsing.
        String json = PrefUtils.getSharedPrefs(this.context).getString("update_item", "");
        AppDownloadItem item = null;
        if (!TextUtils.isEmpty(json)) {
        	Gson gson = new Gson();
            item = gson.fromJson(json, AppDownloadItem.class);
        }
        return item;
    }

}
