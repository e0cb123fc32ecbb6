/*
 * Lets the keyboard's Go key start a search with the current box text through the activity's
 * search handler.
 */
package com.jaldetro.operation.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchResultActivity activity;

    SearchEditorActionListener(SearchResultActivity activity)
    {
    	this.activity = activity;
    }

    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        boolean handled;
        // Only IME_ACTION_GO is consumed; any other action returns false, leaving it to the
        // editor's default handling.
        if(actionId == EditorInfo.IME_ACTION_GO)
        {
            String searchKey = activity.searchEdit.getText().toString();
            activity.searchHandler.search(searchKey);
            handled = true;
        } else
        {
            handled = false;
        }
        return handled;
    }
}
