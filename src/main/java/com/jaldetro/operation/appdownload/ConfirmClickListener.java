/*
 * Applies the font for the stored item, using the manager's shared context, when the user presses
 * OK on the prompt that runTasks shows.
 */
package com.jaldetro.operation.appdownload;

import android.content.DialogInterface;

import com.jaldetro.operation.font.FontManager;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final AppDownloadManager manager;
    final AppDownloadItem item;
    ConfirmClickListener(AppDownloadManager outer, AppDownloadItem item) {
        this.manager = outer;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FontManager.applyFont(AppDownloadManager.context, this.item);
    }
}
