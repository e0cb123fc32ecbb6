/*
 * Hands out cached ad items in rotation and keeps the next index in shared preferences under
 * "ad_image_curr_position", so the index carries over between instances. The AppDownloadItemList
 * for 17 calls onChanged when its list changes, which resets the index to 0.
 */
package com.jaldetro.operation.start;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldetro.operation.AppDownloadItemList;
import com.jaldetro.operation.OnListChangedListener;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.utils.PrefUtils;

import java.util.List;

public final class AdItemProvider implements OnListChangedListener {
    private final Context context;
    private final AppDownloadItemList adManager;

    public AdItemProvider(Context context) {
        this.context = context;
        adManager = new AppDownloadItemList(context, 17);
        adManager.setChangeListener(this);
    }

    @Override
    public final void onChanged() {
        savePosition(0);
    }

    public final AppDownloadItem nextAd() {
        List<AppDownloadItem> items = adManager.getCachedItems();

        AppDownloadItem result = null;
        if (items != null && !items.isEmpty()) {
            SharedPreferences prefs = PrefUtils.getSharedPrefs(context);
            String prefsKey = "ad_image_curr_position";
            int position = prefs.getInt(prefsKey, 0);
            // A stored index past the end wraps to 0. For example, with 3 items and a stored 3 it
            // returns item 0 and saves 1; the saved value may equal the size until the next call
            // wraps it.
            if (position >= items.size()) {
                position = 0;
            }
            result = items.get(position);
            savePosition(position + 1);
        }
        return result;
    }

    private void savePosition(int newValue) {
        PrefUtils.getSharedPrefs(context).edit().putInt("ad_image_curr_position", newValue).commit();
    }
}
