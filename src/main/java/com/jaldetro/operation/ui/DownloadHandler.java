package com.jaldetro.operation.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the given looper. Codes 1050 to 1052 map to the task check being done (the list is
 * bound), the check waiting on a restore (it is tried again while retries remain) and the list
 * redraw.
 */
final class DownloadHandler extends Handler {

    DownloadHandler(DownloadManagerActivity download, Looper looper) {
        super(looper);

        mDownload = download;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1050:
                DownloadManagerActivity.initListView(mDownload);
                break;
            case 1051: {
                mDownload.checkRetries--;
                // Tasks are checked again only while checkRetries stays above zero. At zero or
                // below, the checks stop.
                if (mDownload.checkRetries > 0)
                    mDownload.downloadManager.checkAndUpdateTasks(mDownload.handler);
                break;
            }
            case 1052:
                if (mDownload.adapter != null) {
                    mDownload.adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    final DownloadManagerActivity mDownload;
}
