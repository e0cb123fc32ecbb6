/*
 * Reads the box's text at tap time and hands it to searchHandler unchanged.
 * SearchEditorActionListener does the same for the keyboard's Go, so both paths search alike.
 */
package com.jaldetro.searchbarwidget;

import android.view.View;

/**
 * The search button searches the text of the main screen's search box.
 */
final class SearchButtonClickListener implements View.OnClickListener {
	final SearchBarActivity activity;

	SearchButtonClickListener(SearchBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.searchHandler.search(activity.searchText.getText().toString());
	}
}
