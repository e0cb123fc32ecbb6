/*
 * When the search box is showing a page title, a click swaps in the current URL and puts the
 * cursor at its end; later clicks leave the text alone.
 */
package com.jaldetro.operation.search;

import android.view.View;

final class SearchBoxClickListener implements View.OnClickListener {
	final SearchResultActivity activity;

	SearchBoxClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (activity.showingTitle) {
			activity.showingTitle = false;
			activity.searchEdit.setText(activity.currentUrl);
			activity.searchEdit.setSelection(activity.searchEdit.getText().length());
		}
	}
}
