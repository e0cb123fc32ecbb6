/*
 * Pager adapter that serves StoreActivity's fragments list in order, so page count and page
 * content follow that list.
 */
package com.jaldetro.operation.store;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    final StoreActivity activity;

    public TabPagerAdapter(StoreActivity activity,FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    /**
     * Left empty without calling super, so pages scrolled out of range are not detached and keep
     * their views.
     */
    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
    }
}
