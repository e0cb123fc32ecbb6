package com.jaldetro.operation.search;

import android.view.View;

final class SearchFocusListener implements View.OnFocusChangeListener {
	final SearchResultActivity activity;

	SearchFocusListener(SearchResultActivity searchresultactivity) {
		this.activity = searchresultactivity;
	}

	public final void onFocusChange(View view, boolean flag) {
		if (flag && activity.editing) {
			activity.editing = false;
			activity.searchEdit.setText(activity.currentUrl);
			activity.searchEdit.setSelection(activity.searchEdit.getText()
					.length());
		}
	}
}
