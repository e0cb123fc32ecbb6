/*
 * Routes the provider-wide updateAppWidget call to the per-id overload over every id bound to that
 * provider, so the inherited shadow records the views and getViewFor returns them.
 */
package com.jaldetro.searchbarwidget.searchbar;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Test shadow: as the system's widget service does, updateAppWidget(ComponentName, RemoteViews)
 * updates every widget bound to that provider (Robolectric's own shadow drops this call).
 */
@Implements(AppWidgetManager.class)
public class WidgetManagerShadow extends ShadowAppWidgetManager {

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        // The ids come from this shadow's own record of widgets created for that provider.
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}
