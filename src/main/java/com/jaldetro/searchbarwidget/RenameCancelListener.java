/*
 * Cancel button of the rename dialog: it hides the soft keyboard opened for the name field, then
 * dismisses the dialog without renaming.
 */
package com.jaldetro.searchbarwidget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class RenameCancelListener implements View.OnClickListener {
	final ShortcutPopupWindow popup;
	final EditText nameInput;
	final Dialog dialog;

	RenameCancelListener(final ShortcutPopupWindow shortcutPopupWindow,
			final EditText nameInputIn, final Dialog dialogIn) {
		popup = shortcutPopupWindow;
		nameInput = nameInputIn;
		dialog = dialogIn;
	}

	@Override
	public final void onClick(final View v) {
		((InputMethodManager) popup.context
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(nameInput.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		// Dismissal comes after hiding the keyboard, because the token is taken from the input's
		// window while the dialog still shows it.
		dialog.dismiss();
	}
}
