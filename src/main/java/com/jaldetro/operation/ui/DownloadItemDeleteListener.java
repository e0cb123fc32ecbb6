/*
 * Relies on each row's delete button carrying that row's AppDownloadItem as its tag, so one
 * listener can serve every row. It only calls removeDownload and does not refresh the adapter
 * itself.
 */
package com.jaldetro.operation.ui;

import android.view.View;

import com.jaldetro.operation.appdownload.AppDownloadItem;

/**
 * Handles the delete button. Its tag is the row's AppDownloadItem, which is removed from the
 * download manager.
 */
final class DownloadItemDeleteListener implements View.OnClickListener {

    DownloadItemDeleteListener(DownloadManagerActivity download) {
        mDownload = download;
    }

    @Override
    public final void onClick(View view) {
        AppDownloadItem item = (AppDownloadItem) view.getTag();
        mDownload.downloadManager.removeDownload(item);
    }

    final DownloadManagerActivity mDownload;
}
