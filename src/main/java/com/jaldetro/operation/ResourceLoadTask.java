/*
 * Reads the config file into owner.items on a background thread, then on the main thread hands
 * that same list to every non-null listener.
 */
package com.jaldetro.operation;

import android.os.AsyncTask;

import java.util.Iterator;

final class ResourceLoadTask extends AsyncTask {

    final OperationGetResourceListManager owner;

    protected final Object doInBackground(Object[] params) {
        // Uses the file name and id current when the task runs, not when it was queued.
        owner.items = (new CacheResourceReader(owner)).loadItems(OperationGetResourceListManager.appContext, owner.configFileName, owner.operationId);
        return null;
    }

    ResourceLoadTask(OperationGetResourceListManager manager) {
        owner = manager;
    }

    protected final void onPostExecute(Object obj) {
        if (owner.listeners != null) {
            for (Iterator iterator = owner.listeners.iterator(); iterator.hasNext();) {
                OperationListener listener = (OperationListener) iterator.next();
                if (listener != null) {
                    listener.onItemsLoaded(owner.items);
                }
            }
        }
    }
}
