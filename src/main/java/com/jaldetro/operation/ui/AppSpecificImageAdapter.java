/*
 * Supplies a Gallery with one ImageView per URL. A recycled view is reused when given, and the
 * activity's imageLoader displays the URL into it. The image is stretched with FIT_XY and sized
 * from two dimension resources, and the id returned for an item is its position.
 */
package com.jaldetro.operation.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

final class AppSpecificImageAdapter extends BaseAdapter {
	final AppSpecificActivity activity;
	private Context context;
	private String[] imageUrls;

	public AppSpecificImageAdapter(AppSpecificActivity activity,
			Context context, String[] urls) {
		this.activity = activity;
		this.context = context;
		this.imageUrls = urls;
	}

	public final int getCount() {
		return this.imageUrls.length;
	}

	public final Object getItem(int position) {
		return this.imageUrls[position];
	}

	public final long getItemId(int id) {
		return id;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = null;
		if (convertView == null)
			imageView = new ImageView(this.context);
		else {
			// The cast holds because this adapter only ever hands out ImageViews.
			imageView = (ImageView) convertView;
		}

		// Also runs on recycled views, so the view is re-pointed at this position's URL instead of
		// keeping the previous image.
		this.activity.imageLoader.display((String) getItem(position), imageView);

		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		// Both sizes come from dimension resources looked up by name, giving every cell the same
		// fixed size.
		Gallery.LayoutParams lp = new Gallery.LayoutParams(
				this.context.getResources().getDimensionPixelSize(
						this.activity.getResources().getIdentifier("rom_flash_app_width", "dimen", activity.getPackageName())),
				this.context.getResources().getDimensionPixelSize(
						this.activity.getResources().getIdentifier("rom_flash_app_height", "dimen", activity.getPackageName())));

		imageView.setLayoutParams(lp);

		return imageView;
	}
}
