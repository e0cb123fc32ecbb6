/*
 * Feeds the recommendation grid of RecommendBar with one cell per loaded item. Each cell shows the
 * item's icon through the shared BitmapManager, its description as the title, and a hot marker
 * driven by the item's highlight flag. Layouts and view ids are looked up by name at runtime
 * through the bar's context. A RecommendViewHolder kept in each cell's tag saves those lookups
 * when a cell is recycled.
 */
package com.jaldetro.searchbarwidget.recommend;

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

final class RecommendAdapter extends BaseAdapter {
	private ArrayList<AppDownloadItem> items;

	// 图片加载帮助类
	private BitmapManager imageLoader;

	final RecommendBar bar;

	/**
	 * The list is kept as passed, not copied, and the image loader is taken for the application
	 * context.
	 */
	public RecommendAdapter(RecommendBar bar, ArrayList items) {
		super();
		this.bar = bar;
		this.items = items;
		imageLoader = BitmapManager.getInstance(bar.context.getApplicationContext());

	}

	@Override
	public final int getCount() {
		// A null or empty list yields zero cells, so the grid draws nothing.
		return (items == null || items.size() <= 0)?0:items.size();
	}

	@Override
	public final Object getItem(int i) {
		return (items == null || items.size() <= 0)?null:items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		RecommendViewHolder viewHolder;
		// Only a fresh cell is inflated and searched for its three children; a recycled one brings
		// its holder back from the tag.
		if (view == null) {
			viewHolder = new RecommendViewHolder(this);


			view = LayoutInflater.from(bar.context).inflate(
					bar.context.getResources()
							.getIdentifier("view_web_grid_item", "layout",
									bar.context.getPackageName()),
					null);

			viewHolder.icon =
					(ImageView) view
							.findViewById(bar.context.getResources()
									.getIdentifier("img_icon", "id",
											bar.context.getPackageName()));

			viewHolder.title = (TextView) view.findViewById(bar
					.context.getResources()
					.getIdentifier("title", "id", bar
							.context.getPackageName()));

			viewHolder.hotImage =
					((ImageView) view.findViewById(bar.context.getResources()
							.getIdentifier("hot_img", "id",
									bar.context.getPackageName())));
			view.setTag(viewHolder);
		}
		else {
			viewHolder = (RecommendViewHolder) view.getTag();
		}

		AppDownloadItem currentItem = (AppDownloadItem) getItem(i);

		// The packaged drawable is given to the loader as its default bitmap before each icon
		// request.
		imageLoader.setDefaultBitmap(BitmapFactory.decodeResource(
				bar.context.getResources(),
				bar.context.getResources().getIdentifier("icon", "drawable",
						bar.context.getPackageName())));

		imageLoader.display(currentItem.getAppIconUrl(), viewHolder.icon);
		viewHolder.title.setText(currentItem.getDec());

		// A recycled cell keeps the previous item's marker state, so flag 0 hides the marker and
		// flag 1 shows it.
		if (currentItem.gethLight() == 0) {
			viewHolder.hotImage.setVisibility(View.GONE);

		}
		else if (currentItem.gethLight() == 1) {
			viewHolder.hotImage.setVisibility(View.VISIBLE);

		}

		return view;
	}
}
