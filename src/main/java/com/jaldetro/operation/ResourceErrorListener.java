/*
 * Handles a failed resource request by telling listeners the load failed, but only when no config
 * file exists; when a file exists, ResourceLoadTask delivers the cached list instead.
 */
package com.jaldetro.operation;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Iterator;

import com.jaldetro.operation.utils.AppLogger;

final class ResourceErrorListener implements Response.ErrorListener {

    final OperationGetResourceListManager owner;

    ResourceErrorListener(OperationGetResourceListManager manager) {
        owner = manager;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyerror) {
        AppLogger.logInfo("OperationGetResourceListManager", "request fail");

        // 如果文件缓存不存在的话,则回调失败

        if (!(owner.isCacheFilePresent()) && owner.listeners != null) {
            // Every registered listener gets onLoadFailed, in registration order.
            Iterator iterator = owner.listeners.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                OperationListener listener = (OperationListener) iterator.next();
                listener.onLoadFailed();
            } while (true);
        }

    }
}
