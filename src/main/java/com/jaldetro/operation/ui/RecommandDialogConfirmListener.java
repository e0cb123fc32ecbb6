/*
 * On a tap, starts the activity's item through DownloadStarter with the application context, but
 * only when an item is set, then finishes the activity in either case.
 */
package com.jaldetro.operation.ui;

import android.view.View;

import com.jaldetro.operation.utils.DownloadStarter;

final class RecommandDialogConfirmListener implements View.OnClickListener {

    RecommandDialogConfirmListener(RecommandDialogActivity recommand) {
        this.recommand = recommand;
    }

    @Override
    public final void onClick(View view) {
        if (recommand.item != null) {
            DownloadStarter.start(recommand.getApplicationContext(), recommand.item);
        }
        recommand.finish();
    }

    final RecommandDialogActivity recommand;
}
