package com.jaldetro.operation;

import com.jaldetro.operation.appdownload.AppDownloadItem;

import java.util.ArrayList;

/** 由{@link OperationGetResourceListManager}使用 用来监听请求结果 */
public interface OperationListener {

    /** 列表加载完成后的回调 */
    public abstract void onItemsLoaded(ArrayList<AppDownloadItem> items);

    /** 请求失败(没有数据可显示)的回调 */
    public abstract void onLoadFailed();
}
