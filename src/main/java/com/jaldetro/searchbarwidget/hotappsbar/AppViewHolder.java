/*
 * Holds one grid cell's icon and title views; the adapter stores it as the cell's tag so a
 * recycled cell can be bound again.
 */
package com.jaldetro.searchbarwidget.hotappsbar;

import android.widget.ImageView;
import android.widget.TextView;

final class AppViewHolder {

	ImageView icon;
	TextView title;

	final HotAppsAdapter adapter;

	AppViewHolder(final HotAppsAdapter adapter) {
		this.adapter = adapter;
	}

}
