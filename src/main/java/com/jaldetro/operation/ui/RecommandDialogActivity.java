/*
 * Shows a recommendation dialog for one app taken from the serialized item in the launching
 * Intent, and closes at once when that extra is missing. onCreate inflates the layout, sets the
 * title to the app name, and shows the icon only when a cached bitmap exists. onStart fills the
 * HTML description and the two button labels, and attaches the close and confirm listeners.
 */
package com.jaldetro.operation.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.BitmapManager;
import com.jaldetro.operation.utils.AppLogger;

public class RecommandDialogActivity extends Activity {

    /**
     * Read from the Intent extra and defaults to true when the extra is absent.
     */
    private boolean showNever;

    private TextView messageText;
    private TextView positiveButton;
    private TextView negativeButton;
    private ImageView iconView;
    private BitmapManager imageLoader;

    AppDownloadItem item = null;
    private Context context = null;

    private TextView titleText = null;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this.getApplicationContext();
        // getBooleanExtra returns the given default, true, when the launching Intent has no such
        // extra.
        showNever = this.getIntent().getBooleanExtra("show_never", true);
        item = (AppDownloadItem)this.getIntent().getSerializableExtra("app_download_item");
        // With no item the activity finishes and skips all view setup, so nothing else in onCreate
        // touches a missing item.
        if (item == null) {
            this.finish();
        } else {
            AppLogger.logInfo("RecommandDialogActivity", "url = " + item.getRequestUrl());
            AppLogger.logInfo("RecommandDialogActivity", "url = " + item.getFilePath());
            this.setContentView(this.getResources().getIdentifier("operation_recommand_dialog_layout", "layout", context.getPackageName()));
            imageLoader = BitmapManager.getInstance(this.getApplicationContext());
            messageText = (TextView) findViewById(getResources().getIdentifier("dialog_message", "id", getPackageName()));
            messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
            titleText = (TextView) findViewById(getResources().getIdentifier("dialog_title", "id", getPackageName()));
            titleText.setText(item.getAppName());
            positiveButton = (TextView) findViewById(getResources().getIdentifier("positive_btn", "id", getPackageName()));
            negativeButton = (TextView) findViewById(getResources().getIdentifier("negative_btn", "id", getPackageName()));
            iconView = (ImageView) findViewById(getResources().getIdentifier("app_icon", "id", getPackageName()));
            // Only the bitmap cache is read, with no download here, so an icon that is not cached
            // hides the image view.
            Bitmap bitmap = imageLoader.readCachedBitmap(item.getAppIconUrl());
            if (bitmap != null) {
                iconView.setImageBitmap(bitmap);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The description is parsed as HTML each time the activity starts, so any markup in it is
        // rendered rather than shown as text.
        messageText.setText(Html.fromHtml(item.getDec()));
        // The view named negative gets the download label and the confirm listener, while the view
        // named positive gets the cancel label and the close listener.
        negativeButton.setText(this.getString(getResources().getIdentifier("operation_warning_btn_download", "string", getPackageName())));
        positiveButton.setText(this.getString(getResources().getIdentifier("operation_warning_btn_cancel", "string", getPackageName())));
        positiveButton.setOnClickListener(new RecommandDialogCloseListener(this));
        negativeButton.setOnClickListener(new RecommandDialogConfirmListener(this));
    }
}
