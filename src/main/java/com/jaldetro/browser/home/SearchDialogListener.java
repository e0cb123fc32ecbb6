/*
 * On a dialog button click, trims the typed text, percent-encodes it and loads the matching search
 * URL in the activity's web fragment.
 */
package com.jaldetro.browser.home;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.EditText;

final class SearchDialogListener implements DialogInterface.OnClickListener {
    final SBrowserActivity activity;
    final EditText text;

    SearchDialogListener(SBrowserActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Uri.encode turns "a b&c" into "a%20b%26c", so spaces and & can't split the URL; an empty
        // query still loads a search with nothing after wd=.
        String query = text.getText().toString().trim();
        activity.webFragment
                .loadUrl("http://www.baidu.com/s?wd=" + Uri.encode(query) + "&cl=3");
    }
}
