package com.jaldetro.operation.search;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements
        android.widget.TextView.OnEditorActionListener {
	final SearchResultActivity activity;

    SearchEditorActionListener(SearchResultActivity activity)
    {
    	this.activity = activity;
    }

    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        boolean flag;
        if(i == 2)
        {
            String searchKey = activity.searchEdit.getText().toString();
            activity.searchHandler.search(searchKey);
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }
}
