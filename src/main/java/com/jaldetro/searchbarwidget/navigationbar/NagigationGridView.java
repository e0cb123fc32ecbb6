/*
 * Grid that measures its height with an AT_MOST spec of Integer.MAX_VALUE >> 2. This lets it grow
 * tall enough to show every row at once instead of scrolling.
 */
package com.jaldetro.searchbarwidget.navigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NagigationGridView extends GridView {
	public NagigationGridView(Context context) {
		super(context);
	}

	public NagigationGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NagigationGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the size inside the value bits of a MeasureSpec, whose top two bits hold
		// the mode.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
