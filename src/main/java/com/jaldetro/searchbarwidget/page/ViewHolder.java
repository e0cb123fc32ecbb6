/*
 * Holds the four views of one selection-list row for WebItemAdapter, kept in the row's tag so a
 * recycled row skips repeated findViewById lookups.
 */
package com.jaldetro.searchbarwidget.page;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

    final WebItemAdapter owner;

    ImageView icon;
    TextView titleView;
    TextView descriptionView;
    TextView actionView;

    ViewHolder(WebItemAdapter adapter) {
        owner = adapter;
    }
}
