package com.jaldetro.operation.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the given looper. Codes 1050 to 1052 map to the install watch, the visibility countdown
 * and the list redraw.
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
                mDownload.visibleCount--;
                // Tasks are checked again only while visibleCount stays above zero. At zero or
                // below, the checks stop.
                if (mDownload.visibleCount > 0)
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
