/*
 * Relays ViewPager page selections to the activity's indicator, reading the indicator field on
 * every selection, so that field must be set before the pager's first page change.
 */
package com.jaldetro.searchbarwidget;

import android.support.v4.view.ViewPager;

/**
 * Moves the page dot of SearchBarActivity's indicator to the page shown.
 */
final class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
	final SearchBarActivity activity;

	IndicatorPageChangeListener(SearchBarActivity activity) {
		this.activity = activity;
	}

	/**
	 * Scroll progress is ignored, so the dot jumps only once a page is selected rather than
	 * sliding with the drag.
	 */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		activity.indicator.setCurrentDot(position);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
