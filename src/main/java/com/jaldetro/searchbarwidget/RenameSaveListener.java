/*
 * Save button of the rename dialog: a blank name puts the item's current name back in the field
 * and shows a toast, keeping the dialog open; otherwise the trimmed text is stored as the item's
 * new name, the keyboard is hidden and the dialog closes.
 */
package com.jaldetro.searchbarwidget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.jaldetro.operation.StringIdManager.ResIDType;

final class RenameSaveListener implements View.OnClickListener {
	final ShortcutPopupWindow popup;
	final EditText nameInput;
	final Dialog dialog;

	RenameSaveListener(final ShortcutPopupWindow shortcutPopupWindow,
			final EditText nameInputIn, final Dialog dialogIn) {
		popup = shortcutPopupWindow;
		nameInput = nameInputIn;
		dialog = dialogIn;
	}

	@Override
	public final void onClick(final View v) {
		// Trimming makes a name of only spaces count as empty, and " News " is saved as "News".
		if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
			nameInput.setText(popup.item.getAppName());
			Toast.makeText(
					popup.context,
					popup.context.getResources().getString(
							popup.idManager.getID("name_cannot_null",
									ResIDType.STRING)), Toast.LENGTH_SHORT)
					.show();
		} else {
			popup.shortcutStore.renameItem(popup.item, nameInput.getText()
					.toString().trim());
			InputMethodManager inputMethodManager = (InputMethodManager) popup.context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					nameInput.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			dialog.dismiss();
		}
	}
}
