/*
 * A stats tracker forwarding to Baidu Mobile Stats. The constructor sets the app channel from
 * PhoneInfoStateManager. Resume and pause pass through the caller's context.
 */
package com.jaldetro.searchbarwidget.stats;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.jaldetro.operation.stats.StatsTracker;
import com.jaldetro.operation.utils.PhoneInfoStateManager;

public final class BaiduStatsTracker implements StatsTracker {
    private final Context context;

    public BaiduStatsTracker(final Context context) {
        StatService.setAppChannel(context, PhoneInfoStateManager.getChannelConfig(context), true);
        this.context = context;
    }

    @Override
    public final void onResume(final Context context) {
        StatService.onResume(context);
    }

    @Override
    public final void onEvent(final String action, final String label) {
        // Events use the context kept from construction, because this method receives none.
        StatService.onEvent(context, action, label);
    }

    @Override
    public final void onPause(final Context context) {
        StatService.onPause(context);
    }
}
