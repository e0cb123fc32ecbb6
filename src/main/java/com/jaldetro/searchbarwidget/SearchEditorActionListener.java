/*
 * Reads the box's text only when the action is Go, using the same searchHandler call as the search
 * button.
 */
package com.jaldetro.searchbarwidget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's Go action searches the text of the main screen's search box.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchBarActivity activity;

	SearchEditorActionListener(SearchBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_GO) {
			activity.searchHandler.search(activity.searchText.getText().toString());
			// Returning true consumes Go. Every other action returns false below, so the editor
			// handles it as usual.
			return true;
		}
		return false;
	}
}
