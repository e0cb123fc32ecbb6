package com.jaldetro.browser.home;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Loads whatever is typed in the URL field when the keyboard action fires.
 */
final class SearchEditorListener implements TextView.OnEditorActionListener {
    final SBrowserActivity activity;

    SearchEditorListener(SBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId,
            KeyEvent keyEvent) {
        // Any actionId other than -1 loads the page. With -1, only an Enter key event loads it,
        // and a null event returns false.
        if (actionId == -1
                && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER))
            return false;
        else {
            activity.webFragment.loadUrl(activity.urlEditText.getText().toString());
            return true;
        }
    }
}
