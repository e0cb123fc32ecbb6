/*
 * Measures the grid against an AT_MOST height spec near the largest value a MeasureSpec can hold,
 * so the grid reports the full height of its rows instead of the parent's limit.
 */
package com.jaldetro.searchbarwidget.more;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MoreGridView extends GridView {

	public MoreGridView(Context context) {
		super(context);
	}

	public MoreGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MoreGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasure, int heightMeasure) {
		// Let the grid take as much height as its content needs
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// The shift by 2 keeps the size clear of the two top bits that a MeasureSpec uses for its
		// mode.
		super.onMeasure(widthMeasure, expandSpec);
	}

}
