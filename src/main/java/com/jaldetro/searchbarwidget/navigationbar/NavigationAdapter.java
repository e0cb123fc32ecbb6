/*
 * Holds the list it is given and the shared BitmapManager. Each row's icon is loaded by URL into
 * img_icon and its title is set from getDec. Every layout, drawable and ID is found by name in the
 * context's package rather than through R.
 */
package com.jaldetro.searchbarwidget.navigationbar;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.BitmapManager;

import java.util.ArrayList;

/**
 * Grid rows of the navigation bar (layout nav_bar_item): the item's icon and its description.
 */
final class NavigationAdapter extends BaseAdapter {
	private ArrayList<AppDownloadItem> items;
	private BitmapManager imageLoader;
	final NavigationBar bar;

	NavigationAdapter(NavigationBar bar, ArrayList<AppDownloadItem> items) {
		this.bar = bar;
		this.items = items;
		imageLoader = BitmapManager.getInstance(bar.context.getApplicationContext());
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// Row IDs are simply the positions.
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		// Recycled rows are reused as they are; only a fresh row is inflated, and it is inflated
		// with no parent.
		if (view == null) {
			view = LayoutInflater.from(bar.context).inflate(bar.context.getResources()
					.getIdentifier("nav_bar_item", "layout", bar.context.getPackageName()), null);
		}
		AppDownloadItem item = items.get(i);
		// The default bitmap is decoded and set on the shared loader for every row, each time
		// before display is called for that row's icon.
		imageLoader.setDefaultBitmap(BitmapFactory.decodeResource(bar.context.getResources(),
				bar.context.getResources().getIdentifier("icon", "drawable", bar.context.getPackageName())));
		imageLoader.display(item.getAppIconUrl(), (ImageView) view.findViewById(bar.context.getResources()
				.getIdentifier("img_icon", "id", bar.context.getPackageName())));
		((TextView) view.findViewById(bar.context.getResources()
				.getIdentifier("title", "id", bar.context.getPackageName()))).setText(item.getDec());
		return view;
	}
}
