/*
 * When the search box gains focus while it is showing a page title, this puts the current URL back
 * in the box with the cursor at the end.
 */
package com.jaldetro.operation.search;

import android.view.View;

final class SearchFocusListener implements View.OnFocusChangeListener {
	final SearchResultActivity activity;

	SearchFocusListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus && activity.showingTitle) {
			activity.showingTitle = false;
			activity.searchEdit.setText(activity.currentUrl);
			activity.searchEdit.setSelection(activity.searchEdit.getText()
					.length());
		}
	}
}
