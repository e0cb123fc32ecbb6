/*
 * A GridView that is always measured with a very large at-most height, so it grows to fit all its
 * rows instead of scrolling.
 */
package com.jaldetro.searchbarwidget.hotappsbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class HotAppsBarGridView extends GridView {

	public HotAppsBarGridView(final Context context) {
		super(context);
	}

	public HotAppsBarGridView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public HotAppsBarGridView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is small enough to stay clear of the two mode bits of a measure
		// spec, and AT_MOST lets the grid take the height of all its rows up to that bound.
		final int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
