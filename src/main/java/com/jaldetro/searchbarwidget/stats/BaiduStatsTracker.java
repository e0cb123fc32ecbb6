package com.jaldetro.searchbarwidget.stats;

import android.content.Context;

import com.baidu.mobstat.d;
import com.jaldetro.operation.stats.StatsTracker;
import com.jaldetro.searchbarwidget.ChannelUtils;

public final class BaiduStatsTracker implements StatsTracker {
    /**
     * onEvent always uses this constructor context. onResume and onPause use the context passed to
     * them.
     */
    private final Context context;

    public BaiduStatsTracker(final Context context) {
        d.a(context, ChannelUtils.getChannel(context));
        this.context = context;
    }

    @Override
    public final void onResume(final Context context) {
        d.a(context);
    }

    @Override
    public final void onEvent(final String action, final String label) {
        d.a(context, action, label);
    }

    @Override
    public final void onPause(final Context context) {
        d.b(context);
    }
}
