/*
 * Does the download bookkeeping for one item off the main thread. It restores the download
 * manager's saved tasks, looks up an existing task for the item, and either marks that task's
 * existing file or enqueues the item.
 */
package com.jaldetro.operation.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.AppDownloadManager;
import com.jaldetro.operation.appdownload.AppDownloadTask;

import java.io.File;

final class DownloadTask extends AsyncTask {
    private Context context;
    private AppDownloadItem item;

    public DownloadTask(Context context, AppDownloadItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        AppDownloadManager downloadManager = AppDownloadManager.getInstance(this.context);
        
        // Runs before findTask, so the lookup happens after the saved tasks are restored.
        downloadManager.restoreTasks();
        AppDownloadTask task = downloadManager.findTask(this.item);
        // curItem is null when no task exists, which sends control to the plain enqueue branch.
        AppDownloadItem curItem = task != null ? task.getDownloadItem() : null;
        // An existing task in state 8 or 7 whose file is still on disk is set to 3 instead
        // of downloading again; otherwise the item is enqueued.
        if (task != null && curItem != null
                && ((curItem.getItemState() == 8) || (curItem.getItemState() == 7))) {
            // The expected path joins the item's directory and file name with the platform
            // separator.
            File file = new File(curItem.getFilePath() + File.separator + curItem.getFileName());
            if (file.exists()) {
                curItem.setItemState(3);
                AppDownloadManager.refreshService();
            } else {
                // A missing file causes the item to be enqueued again, as if no task existed.
                downloadManager.enqueueItem(this.item);
            }
        } else {
            downloadManager.enqueueItem(this.item);
        }
        
        // No result is produced; the task runs only for its side effects.
        return null;
    }
}
