/*
 * Confirm button of the delete dialog: removes the popup's current item from the shared
 * WebGridDataManager store, then dismisses the dialog.
 */
package com.jaldetro.searchbarwidget;

import android.app.Dialog;
import android.view.View;

final class DeleteConfirmListener implements View.OnClickListener {
	final ShortcutPopupWindow popup;
	final Dialog dialog;

	DeleteConfirmListener(final ShortcutPopupWindow shortcutPopupWindow,
			final Dialog dialogIn) {
		popup = shortcutPopupWindow;
		dialog = dialogIn;
	}

	@Override
	public final void onClick(final View v) {
		popup.shortcutStore.removeItem(popup.item);
		dialog.dismiss();
	}
}
