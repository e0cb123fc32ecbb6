/*
 * Acts only on gaining focus. setSelection with the text's length puts the cursor after the last
 * character, so for "abc" it lands at index 3.
 */
package com.jaldetro.searchbarwidget;

import android.view.View;

/**
 * When the main screen's search box gains focus, the cursor goes to the end of its text.
 */
final class SearchTextFocusListener implements View.OnFocusChangeListener {
	final SearchBarActivity activity;

	SearchTextFocusListener(SearchBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			activity.searchText.setSelection(activity.searchText.getText().length());
		}
	}
}
