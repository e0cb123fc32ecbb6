/*
 * Dialog button handler that cancels the dialog it is attached to; it reads neither the stored
 * activity nor the button index.
 */
package com.jaldetro.browser.home;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final SBrowserActivity activity;

    CancelDialogListener(SBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
