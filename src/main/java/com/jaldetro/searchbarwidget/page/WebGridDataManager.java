/*
 * Keeps two lists of AppDownloadItem in SharedPreferences as JSON: the full set of web items
 * delivered by the resource loader for operation 15, and the user's current grid list. Creating
 * the single instance registers it as that loader's listener and asks the loader to refresh, after
 * which onItemsLoaded stores the result. Every read of the current list deserializes it afresh.
 * Each change reads the list, modifies it, saves it and then calls every registered
 * WebGridListener.
 */
package com.jaldetro.searchbarwidget.page;

import android.content.Context;
import android.text.TextUtils;

import com.jaldetro.operation.OperationGetResourceListManager;
import com.jaldetro.operation.OperationListener;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是数据管理类，使用单例模式
 */
public final class WebGridDataManager implements OperationListener {
    private static WebGridDataManager instance;

    /**
     * 上下文
     */
    private final Context context;

    /**
     * 资源获取管理器
     */
    private final OperationGetResourceListManager operationLoader;
    /**
     * 数据更新监听器数组
     */
    private List<WebGridListener> listeners;

    private WebGridDataManager(Context context) {
        listeners = new ArrayList<WebGridListener>();
        this.context = context;
        //操作点15的资源获取器
        this.operationLoader = new OperationGetResourceListManager(this.context, 15);
        //添加数据监听
        this.operationLoader.addListener(this);
        //通知资源获取器去更新数据
        this.operationLoader.refresh();
    }

    public static WebGridDataManager getInstance(Context context) {
        if (instance == null) {
            // Holds the application context, so the long-lived single instance does not keep the
            // first caller's activity alive.
            instance = new WebGridDataManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 在SharedPreference中获取list缓存数据
     */
    private List<AppDownloadItem> readItems(String key) {
        String json = PrefUtils.getObjectFromPrefs(context, String.class, key);
        // Returns null when the stored string is missing or empty. getCurrentItems turns that into
        // an empty list, while getWebGridItems passes the null on.
        List<AppDownloadItem> mData = null;
        if (!TextUtils.isEmpty(json)) {
            mData = PrefUtils.fromJsonList(json, AppDownloadItem[].class);
        }
        return mData;
    }

    /**
     * 在SharedPreference中保存list缓存数据
     */
    private void saveCurrentItems(List<AppDownloadItem> items) {
        PrefUtils.saveObjectToPrefs(context, PrefUtils.toJson(items), "curr_wew_grid_data");
    }

    /**
     * 监听事件通知
     */
    private void notifyListeners() {
        if (!listeners.isEmpty()) {
            for (WebGridListener listener : listeners) {
                // Listeners run in registration order, on the calling thread, after the list has
                // already been saved.
                listener.onDataChanged();
            }
        }
    }

    @Override
    public final void onLoadFailed() {
    }

    /**
     * 添加数据
     */
    public final void addItem(AppDownloadItem item) {
        // Appends without a duplicate check, so callers test containsItem first.
        List<AppDownloadItem> items = getCurrentItems();
        items.add(item);
        saveCurrentItems(items);
        notifyListeners();
    }

    /**
     * 重命名
     */
    public final void renameItem(AppDownloadItem item, String newName) {
        List<AppDownloadItem> items = getCurrentItems();
        // Every entry that matches on show type, request URL, package name and current name is
        // renamed. The list is saved and listeners are notified even when nothing matched.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getShowType() == item.getShowType() && items.get(i).getRequestUrl().equals(item.getRequestUrl())
                        && TextUtils.equals(items.get(i).getPackagename(), item.getPackagename()) && items.get(i).getAppName().equals(item.getAppName()))
                {
                    items.get(i).setAppName(newName);
                }

            }
            saveCurrentItems(items);
            notifyListeners();
        }
    }

    /**
     * 添加监听器
     */
    public final void addListener(WebGridListener listener) {
        // A repeated registration is ignored, so each listener is called once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 保存获取到的网址列表
     */
    @Override
    public final void onItemsLoaded(ArrayList<AppDownloadItem> items) {
        // Overwrites the whole full-item list on each load. The current grid list is stored under
        // a separate key and is left as it is.
        String jsonData = PrefUtils.toJson(items);
        PrefUtils.saveObjectToPrefs(context, jsonData, "web_grid_data");
    }

    /**
     * 从缓存中读取所有网址
     */
    public final List<AppDownloadItem> getWebGridItems() {
        return readItems("web_grid_data");
    }

    /**
     * 移除数据
     * @param item 需要移除的数据
     */
    public final void removeItem(AppDownloadItem item) {
        List<AppDownloadItem> items = getCurrentItems();

        for (int i = 0; i < items.size(); i++) {
            // Removal does not compare names, so every entry with the same show type, URL and
            // package name is removed. The i-- keeps the index on the element that moved into the
            // removed slot.
            if (items.get(i).getShowType() == item.getShowType() && items.get(i).getRequestUrl().equals(item.getRequestUrl()) && TextUtils.equals(items.get(i).getPackagename(), item.getPackagename())) {
                items.remove(i--);
            }
        }
        saveCurrentItems(items);
        notifyListeners();
    }

    /**
     * 移除监听器
     * @param listener 需要移除的监听器
     */
    public final void removeListener(WebGridListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * 获取缓存数据
     * @return 缓存数据
     */
    public final List<AppDownloadItem> getCurrentItems() {
        List<AppDownloadItem> items = readItems("curr_wew_grid_data");
        // Never returns null: a missing cache becomes a new empty list that addItem can append to.
        return items == null ? new ArrayList<AppDownloadItem>() : items;
    }

    /**
     * 判断是否包含数据
     * @param item 判断数据
     */
    public final boolean containsItem(AppDownloadItem item) {
        List<AppDownloadItem> items = getCurrentItems();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // An entry matches when show type, request URL, package name (compared so that two
                // nulls are equal) and name are all equal. Object identity plays no part, so a
                // newly built custom item is found if an equal entry is stored.
                if (items.get(i).getShowType() == item.getShowType() && items.get(i).getRequestUrl().equals(item.getRequestUrl())
                        && TextUtils.equals(items.get(i).getPackagename(), item.getPackagename()) && items.get(i).getAppName().equals(item.getAppName()))
                {
                    return true;
                }
            }
        }
        return false;
    }

}
