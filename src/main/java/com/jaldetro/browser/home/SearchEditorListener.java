package com.jaldetro.browser.home;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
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
        // Any actionId other than IME_NULL loads the page. With IME_NULL (a hardware key), only
        // the Enter key's down event loads it, and a null event returns false.
        if (actionId == EditorInfo.IME_NULL
                && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER
                        || keyEvent.getAction() != KeyEvent.ACTION_DOWN))
            return false;
        else {
            activity.webFragment.loadUrl(activity.urlEditText.getText().toString());
            return true;
        }
    }
}
