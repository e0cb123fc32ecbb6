/*
 * Holds one grid cell's icon, title and hot marker views, so RecommendAdapter can refill a
 * recycled cell without searching it again.
 */
package com.jaldetro.searchbarwidget.recommend;

import android.widget.ImageView;
import android.widget.TextView;

final class RecommendViewHolder {

	final RecommendAdapter adapter;

	RecommendViewHolder(RecommendAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView icon;

	TextView title;

	ImageView hotImage;
}
