/*
 * Home-screen widget that shows a search entry and two keywords rotated by
 * SearchBarWidgetUpdateService. onUpdate starts that service and onDeleted stops it. The service
 * broadcasts the update action with a list of items, and onReceive rebuilds the whole RemoteViews
 * from that list and pushes it to every instance. Keyword taps send a broadcast that carries the
 * item, the search area opens SearchBarActivity, and the update marker shows only when an update
 * is available and due.
 */
package com.jaldetro.searchbarwidget.searchbar;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.update.UpdateHelper;
import com.jaldetro.operation.update.UpdateProvider;
import com.jaldetro.operation.utils.PrefUtils;
import com.jaldetro.searchbarwidget.SearchBarActivity;
import com.jaldetro.searchbarwidget.logging.FileLogger;

import java.util.ArrayList;

/**
 * 关键词提示栏widget\多词提示
 *
 */
public class SearchBarWidget extends AppWidgetProvider {

    protected Context context;

    RemoteViews views;

    AppWidgetManager widgetManager;

    ComponentName widgetComponent;

    private UpdateProvider updateChecker;

    private boolean hasUpdate = false;

    /**
     * Reads context and views, so onReceive must set them first. The view id doubles as the
     * request code, which gives each keyword its own PendingIntent, and FLAG_UPDATE_CURRENT puts
     * in the current item on each refresh.
     */
    private void bindKeywordClick(AppDownloadItem item, int viewId) {
        Intent intent = new Intent();
        intent.setAction("action.search.bar.widget.click.action");
        intent.putExtra("app_download_item", item);
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, viewId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(viewId, pendingIntent);

    }

    /**
     * Requires at least two entries, checked before any get, and the first two must both be items.
     */
    private static boolean hasKeywords(ArrayList list) {
        return list.size() > 1
                && list.get(0) instanceof AppDownloadItem
                && list.get(1) instanceof AppDownloadItem;
    }

    /**
     * Stops the update service when widget instances are deleted.
     */
    public void onDeleted(Context context, int[] appWidgetIds)
    {
        context.stopService(new Intent(context, SearchBarWidgetUpdateService.class));
    }

    public void onReceive(Context context, final Intent intent)
    {
        super.onReceive(context, intent);
        // Other actions get only the base class handling, which dispatches standard widget
        // broadcasts to onUpdate and onDeleted.
        if ("fuliang.action.UPDATE_SEARCHBAR".equals(intent.getAction()))
        {
            FileLogger.log();
            // These fields are filled on every update broadcast because bindKeywordClick and the
            // final update read them.
            this.context = context;
            this.widgetManager = AppWidgetManager.getInstance(context);
            this.views =
                    new RemoteViews(context.getPackageName(),
                            context.getResources().getIdentifier("search_bar_widget", "layout",
                                    context.getPackageName()));
            this.widgetComponent = new ComponentName(context, SearchBarWidget.class);

            Bundle extras = intent.getExtras();
            // A missing bundle, or a value that is not an ArrayList, becomes an empty list, so no
            // keyword is set or bound.
            Object words = extras != null ? extras.getSerializable("recieve_words") : null;
            ArrayList list = words instanceof ArrayList ? (ArrayList) words : new ArrayList();
            boolean showKeywords = hasKeywords(list);
            if (showKeywords) {
                this.views.setTextViewText(context.getResources().getIdentifier("search_keyword_1", "id", context.getPackageName()), ((AppDownloadItem) list.get(0)).getDec());
                this.views.setTextViewText(context.getResources().getIdentifier("search_keyword_2", "id", context.getPackageName()), ((AppDownloadItem) list.get(1)).getDec());
                this.views.setViewVisibility(context.getResources().getIdentifier("search_keyword_part", "id", context.getPackageName()), View.VISIBLE);
            }

            // The search area is bound on every refresh, whether or not keywords are present.
            Intent searchIntent = new Intent(context, SearchBarActivity.class);
            PendingIntent searchPendingIntent = PendingIntent.getActivity(context, 0, searchIntent, 0);
            views.setOnClickPendingIntent(context.getResources().getIdentifier("search_part", "id", context.getPackageName()), searchPendingIntent);

            if (showKeywords)
            {
                bindKeywordClick((AppDownloadItem) list.get(0), context.getResources().getIdentifier("search_keyword_1", "id", context.getPackageName()));
                bindKeywordClick((AppDownloadItem) list.get(1), context.getResources().getIdentifier("search_keyword_2", "id", context.getPackageName()));
            }
            this.updateChecker = UpdateHelper.getProvider(context);
            this.hasUpdate = this.updateChecker.isUpdateAvailable();
            if ((this.hasUpdate) && (PrefUtils.isShowUpdateDue(context)))
            {
                this.views.setViewVisibility(context.getResources().getIdentifier("update", "id", context.getPackageName()), View.VISIBLE);
            }
            else
            {
                this.views.setViewVisibility(context.getResources().getIdentifier("update", "id", context.getPackageName()), View.GONE);
            }
            // Updating by component name applies the same views to every placed instance of this
            // widget.
            this.widgetManager.updateAppWidget(this.widgetComponent, this.views);
        }
    }


    /**
     * startService on a service that is already running only triggers onStartCommand again, which
     * resumes the rotation if words are loaded.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        FileLogger.log();
        context.startService(new Intent(context, SearchBarWidgetUpdateService.class));
    }
}
