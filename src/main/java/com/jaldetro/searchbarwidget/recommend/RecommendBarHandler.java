/*
 * Applies a loaded list to the bar when message 0 arrives on the bar's thread.
 */
package com.jaldetro.searchbarwidget.recommend;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class RecommendBarHandler extends Handler {

	final RecommendBar bar;

	RecommendBarHandler(RecommendBar bar) {
		this.bar = bar;
	}

	@Override
	public final void dispatchMessage(Message message) {
		switch (message.what) {

			/**
			 * 更新gridview
			 */
			case 0:
				// A null or empty list, or a grid not yet found after inflation, hides the whole
				// bar. Otherwise a new adapter replaces the old one on every message.
				if (bar.gridView != null && bar.items != null
						&& bar.items.size() > 0) {
					bar.adapter = new RecommendAdapter(bar, bar.items);
					bar.gridView.setAdapter(bar.adapter);
					bar.gridView.setOnItemClickListener(bar);
					bar.setVisibility(View.VISIBLE);

				}
				else {
					bar.setVisibility(View.GONE);
				}
				break;
		}
	}
}
