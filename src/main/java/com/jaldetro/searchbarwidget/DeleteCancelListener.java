/*
 * Cancel button of the delete dialog: it only dismisses the dialog and leaves the item in the
 * store untouched.
 */
package com.jaldetro.searchbarwidget;

import android.app.Dialog;
import android.view.View;

final class DeleteCancelListener implements View.OnClickListener {
	final ShortcutPopupWindow popup;
	final Dialog dialog;

	DeleteCancelListener(final ShortcutPopupWindow shortcutPopupWindow,
			final Dialog dialogIn) {
		popup = shortcutPopupWindow;
		dialog = dialogIn;
	}

	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
	}
}
