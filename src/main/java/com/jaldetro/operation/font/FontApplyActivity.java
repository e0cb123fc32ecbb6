package com.jaldetro.operation.font;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.AppDownloadManager;
import com.jaldetro.operation.appdownload.AppDownloadTask;

/**
 * Receives a font item through the serializable "font-item" extra and asks, as the download
 * manager's dialog does, whether to apply it; OK applies it through FontManager. The activity
 * closes with the dialog.
 */
public class FontApplyActivity extends Activity implements DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener {
    private AppDownloadItem item;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        item = (AppDownloadItem) this.getIntent().getSerializableExtra("font-item");
        // The extra is a copy: the manager's own item is the one its screens show.
        AppDownloadTask task = AppDownloadManager.getInstance(this).findTaskByUrl(item.getRequestUrl());
        if (task != null) {
            item = task.getDownloadItem();
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getIdentifier("font_confirm_title", "string", getPackageName()))
                .setMessage(getString(getResources().getIdentifier("font_confirm_message", "string", getPackageName()),
                        item.getAppName()))
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FontManager.applyFont(this, item);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        finish();
    }
}
