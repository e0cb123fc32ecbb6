/*
 * Each listener is bound to one banner's item when the view is built. A tap hands that item to
 * performOperation with the fragment's current activity and its bannerId, so banner taps use the
 * banner point rather than listId.
 */
package com.jaldetro.operation.store.ui.fragment;

import android.view.View;

import com.jaldetro.operation.OperationGetResourceListManager;
import com.jaldetro.operation.appdownload.AppDownloadItem;

/**
 * Acts on a banner's item as its operation point does (e.g. opens its detail page).
 */
final class BannerClickListener implements View.OnClickListener {
    final AppsListFragment fragment;
    final AppDownloadItem item;

    BannerClickListener(AppsListFragment fragment, AppDownloadItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        OperationGetResourceListManager.performOperation(fragment.getActivity(), fragment.bannerId, item);
    }
}
