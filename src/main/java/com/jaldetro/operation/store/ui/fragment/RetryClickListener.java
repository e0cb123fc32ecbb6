/*
 * Posts UI_MESSAGE_SHOW_PROGRESS instead of loading directly, so a retry takes the first load's
 * path: FragmentHandler shows the progress view, then calls loadAppList.
 */
package com.jaldetro.operation.store.ui.fragment;

import android.view.View;

/**
 * Loads the list again after an error.
 */
final class RetryClickListener implements View.OnClickListener {
    final AppsListFragment fragment;

    RetryClickListener(AppsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.handler.sendEmptyMessage(AppsListFragment.UI_MESSAGE_SHOW_PROGRESS);
    }
}
