/*
 * Posts UI_MESSAGE_UPDATE_PROGRESS only after restoreTasks returns, so refreshDownloadStates runs
 * on the handler's thread and sees the restored tasks.
 */
package com.jaldetro.operation.store.ui.fragment;

/**
 * Restores the saved download tasks when the manager holds none, then refreshes the rows' states.
 */
final class LoadRunnable implements Runnable {
    final AppsListFragment fragment;

    LoadRunnable(AppsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.downloadManager.restoreTasks();
        fragment.handler.sendEmptyMessage(AppsListFragment.UI_MESSAGE_UPDATE_PROGRESS);
    }
}
