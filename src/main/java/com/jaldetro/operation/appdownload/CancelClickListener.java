/*
 * Handles the Cancel button of the font prompt by doing nothing, so the font task stays in state
 * 11.
 */
package com.jaldetro.operation.appdownload;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final AppDownloadManager manager;
    CancelClickListener(AppDownloadManager outer) {
        this.manager = outer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

    }
}
