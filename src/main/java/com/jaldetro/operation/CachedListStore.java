/*
 * Persists a list as JSON in shared preferences under a caller-given key, with an MD5 of the list
 * stored under that key plus "md5". saveItems writes and notifies only when that hash changes.
 * getCachedItems parses the stored JSON back using the array class the subclass supplies.
 */
package com.jaldetro.operation;

import android.content.Context;
import android.text.TextUtils;

import com.jaldetro.operation.utils.Md5Util;
import com.jaldetro.operation.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class CachedListStore<D> {

    private final Context context;
    private final String cacheKey;
    private OnListChangedListener changeListener;

    public CachedListStore(Context context, String operationKey) {
        this.context = context;
        this.cacheKey = operationKey;
    }

    public final void setChangeListener(OnListChangedListener listener) {
        this.changeListener = listener;
    }

    public final void saveItems(List<D> updatedItems) {
        // A non-null list whose hash equals the stored one is skipped, so there is no write and no
        // onChanged; a null list always falls through.
        if (updatedItems != null && Md5Util.md5(updatedItems).equals(PrefUtils.getSharedPrefs(context).getString(cacheKey + "md5", ""))) {
            return;
        }

        PrefUtils.getSharedPrefs(context).edit().putString(cacheKey + "md5", Md5Util.md5(updatedItems)).commit();
        if (updatedItems != null) {
            PrefUtils.saveObjectToPrefs(context, PrefUtils.toJson(updatedItems), cacheKey);
        } else {
            // A null list is stored as an empty string, which getCachedItems reads back as an
            // empty list.
            PrefUtils.saveObjectToPrefs(context, "", cacheKey);
        }

        if (changeListener != null) {
            changeListener.onChanged();
        }
    }


    /**
     * @return 将Json字符串解析为该类产生的数组
     */
    protected abstract Class<D[]> getItemClass();

    /**
     * @return 缓存中的Item
     */
    public final List<D> getCachedItems() {
        final String itemsInPrefs = PrefUtils.getObjectFromPrefs(context, String.class, cacheKey);
        List<D> items = new ArrayList<D>();
        if (!TextUtils.isEmpty(itemsInPrefs)) {
            items = PrefUtils.fromJsonList(itemsInPrefs, getItemClass());
        }
        return items;
    }

}
