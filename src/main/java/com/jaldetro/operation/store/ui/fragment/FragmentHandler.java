/*
 * Turns the fragment's UI_MESSAGE codes into calls on AppsListFragment's static helpers. Listeners
 * and tasks such as RetryClickListener and LoadRunnable post a code here instead of touching views
 * themselves. Codes not listed in the switch are ignored.
 */
package com.jaldetro.operation.store.ui.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Carries out the fragment's UI messages on the main thread.
 */
final class FragmentHandler extends Handler {
    final AppsListFragment fragment;

    FragmentHandler(AppsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case AppsListFragment.UI_MESSAGE_SHOW_PROGRESS:
                // The progress view goes up before loadAppList starts, so a retry after an error
                // replaces the error view at once.
                AppsListFragment.showView(fragment, fragment.progressView);
                AppsListFragment.loadAppList(fragment);
                break;
            case AppsListFragment.UI_MESSAGE_SHOW_APPLIST:
                AppsListFragment.showAppList(fragment);
                break;
            case AppsListFragment.UI_MESSAGE_SHOW_ERROR:
                AppsListFragment.showView(fragment, fragment.errorView);
                break;
            case AppsListFragment.UI_MESSAGE_SHOW_BANNERS:
                // Moves the banner pager on by one page, back to the first after the last.
                fragment.bannerPager.setCurrentItem((fragment.bannerPager.getCurrentItem() + 1)
                        % fragment.bannerAdapter.getCount());
                // The pager has already moved when requestNextBanner runs, and the message's arg1
                // is handed to it unchanged.
                AppsListFragment.requestNextBanner(fragment, msg.arg1);
                break;
            case AppsListFragment.UI_MESSAGE_LOAD_BANNERS:
                AppsListFragment.loadBanners(fragment);
                break;
            case AppsListFragment.UI_MESSAGE_UPDATE_PROGRESS:
                AppsListFragment.refreshDownloadStates(fragment);
                break;
        }
    }
}
