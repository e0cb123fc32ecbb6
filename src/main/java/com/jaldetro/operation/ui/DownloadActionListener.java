/*
 * Handles taps on a download row's action button, whose tag holds the row's AppDownloadItem as set
 * by DownloadListAdapter.getView. The item's current state picks the step: queue the item, pause
 * its task, call launchApp with its package name, apply a font, or move state 8 to state 3.
 * Buttons disabled here stay disabled until the list redraws the row, since getView sets the
 * enabled flag for every state it lists.
 */
package com.jaldetro.operation.ui;

import android.view.View;
import android.widget.Button;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.AppDownloadManager;
import com.jaldetro.operation.appdownload.AppDownloadTask;
import com.jaldetro.operation.font.FontManager;

final class DownloadActionListener implements View.OnClickListener {

    DownloadActionListener(DownloadManagerActivity download) {
        mDownload = download;
    }

    @Override
    public final void onClick(View view) {
        // The cast relies on the adapter having tagged this button with its item.
        AppDownloadItem item = (AppDownloadItem) view.getTag();
        AppDownloadTask task = null;
        switch (item.getItemState()) {
            case 0:
            case 1:
                // Progress restarts at zero before queueing, so a redraw of the row shows 0%.
                item.setProgress(0.0);
                mDownload.downloadManager.enqueueItem(item);
                ((Button) view).setEnabled(false);
                ((Button) view).setText(DownloadManagerActivity.waitText);
                break;
            case 2:
                ((Button) view).setEnabled(false);
                task = mDownload.downloadManager.findTask(item);
                // The Wi-Fi wait flag is cleared before pausing; state 6 pauses without touching
                // it.
                task.getDownloadItem().setWaitingWifi(false);
                AppDownloadManager.pauseTask(task);

                break;
            case 6:
                ((Button) view).setEnabled(false);
                task = mDownload.downloadManager.findTask(item);
                AppDownloadManager.pauseTask(task);
                break;
            case 5:
                task = mDownload.downloadManager.findTask(item);
                item.setWaitingWifi(false);
                mDownload.downloadManager.enqueueItem(item);
                break;
            case 9:
                AppDownloadManager.launchApp(item.getPackagename());
                break;
            case 3:
            case 11:
                // resource type 3 is a font
                if (3 == item.getResourceType()) {
                    FontManager.applyFont(mDownload, item);
                }

                break;
            case 8:
                ((Button) view).setEnabled(false);
                ((Button) view).setText(DownloadManagerActivity.waitText);
                // State 8 becomes state 3 and the service is refreshed; the button shows the wait
                // text until the next redraw.
                item.setItemState(3);
                AppDownloadManager.refreshService();
                break;
            default:
                break;
        }
    }

    final DownloadManagerActivity mDownload;
}
