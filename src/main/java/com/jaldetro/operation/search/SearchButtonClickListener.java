/*
 * Swaps a shown page title back to the URL, then sends the box's text to the search handler, so
 * while a title is shown it is the URL, not the title, that gets searched.
 */
package com.jaldetro.operation.search;

import android.view.View;

final class SearchButtonClickListener implements View.OnClickListener {
	final SearchResultActivity activity;

	SearchButtonClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (activity.showingTitle) {
			activity.showingTitle = false;
			activity.searchEdit.setText(activity.currentUrl);
			activity.searchEdit.setSelection(activity.searchEdit.getText()
					.length());
		}
		String keyword = activity.searchEdit.getText().toString();
		activity.searchHandler.search(keyword);
	}
}
