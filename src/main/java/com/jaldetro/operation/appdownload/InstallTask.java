/*
 * Runs one APK install off the calling thread. It marks the item state 7 first, so runTasks won't
 * start it again, then passes the item to installApk with the manager as callback.
 */
package com.jaldetro.operation.appdownload;

final class InstallTask implements Runnable {
    final AppDownloadManager manager;
    final AppDownloadTask task;
    InstallTask(AppDownloadManager manager, AppDownloadTask task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.getDownloadItem().setItemState(7);
        AppDownloadManager.installApk(this.task.getDownloadItem(), this.manager);
    }
}
