/*
 * Finishes the RecommandDialogActivity it was built with whenever the clicked view is tapped,
 * without starting anything else.
 */
package com.jaldetro.operation.ui;

import android.view.View;

final class RecommandDialogCloseListener implements View.OnClickListener {

    RecommandDialogCloseListener(RecommandDialogActivity recommand) {
        this.recommand = recommand;
    }

    @Override
    public final void onClick(View view) {
        recommand.finish();
    }

    final RecommandDialogActivity recommand;
}
