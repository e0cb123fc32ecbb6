/*
 * Tab label click listener that moves StoreActivity's pager to its fixed tab index; the page
 * change then updates the cursor and colours through TabPageChangeListener.
 */
package com.jaldetro.operation.store;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final StoreActivity activity;
    private int tabIndex = 0;

    public TabClickListener(StoreActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onClick(View v) {
        activity.viewPager.setCurrentItem(tabIndex);
    }
}
