/*
 * Abstract receiver that refreshes every widget id supplied by a subclass, both on connectivity
 * changes and on boot. Boot covers either the system boot action or the widget's own boot-complete
 * action. updateWidgets builds one OperationManager per id on first use and keeps the array on
 * this receiver instance. It then calls update on each manager and resumes downloads when a
 * network is available.
 */
package com.jaldetro.searchbarwidget.operation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.jaldetro.searchbarwidget.operation.OperationManager;
import com.jaldetro.searchbarwidget.operation.appdownload.AppDownloadManager;
import com.jaldetro.searchbarwidget.util.Analytics;
import com.jaldetro.searchbarwidget.util.NetworkUtil;

public abstract class WidgetActionReceiver extends BroadcastReceiver {

    private OperationManager[] widgetUpdaters;

    protected abstract int[] getWidgetIds();

    private void updateWidgets(Context context) {

        // The array is built only when it is null or empty; an empty id list gives an empty array,
        // which is rebuilt on the next call.
        if (widgetUpdaters == null || widgetUpdaters.length <= 0) {
            int[] ids = getWidgetIds();
            widgetUpdaters = new OperationManager[ids.length];
          int count = 0;
            for (int id : ids) {
                widgetUpdaters[count] = new OperationManager(context, id);
                ++count;
            }
        }

        // With no ids there is nothing to update, but the download resume below still runs.
        if (widgetUpdaters.length > 0) {
            for (OperationManager manager : widgetUpdaters) {
                manager.update();
            }
        }

        if (NetworkUtil.isNetworkAvailable(context)) {
            AppDownloadManager.getInstance(context).resumeDownloads();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        Analytics.log();

        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            //网络变化
            updateWidgets(context);
        } else if (action.equals("com.jaldetro.searchbarwidget.SEARCH_BAR_WIDGET_BOOT_COMPLETE") || action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            //系统启动或者Application首次启动
            updateWidgets(context);
        }
    }

}
