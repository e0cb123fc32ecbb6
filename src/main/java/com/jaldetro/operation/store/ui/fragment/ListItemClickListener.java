/*
 * Takes the tapped row's item through parent.getItemAtPosition, so it reads from whatever adapter
 * the list holds. It then hands that item, with the fragment's activity and listId, to
 * performOperation. The cast requires every item of that adapter to be an AppDownloadItem.
 */
package com.jaldetro.operation.store.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.jaldetro.operation.OperationGetResourceListManager;
import com.jaldetro.operation.appdownload.AppDownloadItem;

/**
 * Acts on a row's item as its operation point does (e.g. opens its detail page).
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final AppsListFragment fragment;

    ListItemClickListener(AppsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OperationGetResourceListManager.performOperation(fragment.getActivity(), fragment.listId,
                (AppDownloadItem) parent.getItemAtPosition(position));
    }
}
