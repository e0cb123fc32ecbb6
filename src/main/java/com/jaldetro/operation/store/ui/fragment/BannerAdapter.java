/*
 * Feeds a ViewPager from a fixed list of prepared banner views. The page count is the list's size,
 * and each page's key object is the view itself, which is why isViewFromObject compares by
 * identity.
 */
package com.jaldetro.operation.store.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of the banner pager: one prepared view each.
 */
final class BannerAdapter extends PagerAdapter {
    final AppsListFragment fragment;
    final ArrayList<View> pages;

    BannerAdapter(AppsListFragment fragment, ArrayList<View> pages) {
        this.fragment = fragment;
        this.pages = pages;
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The stored view is added and also returned as the key. destroyItem only detaches it, so
        // the list keeps it for a later visit.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
