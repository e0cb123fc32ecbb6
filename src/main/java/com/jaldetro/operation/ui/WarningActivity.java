/*
 * Shows a two-button warning dialog for a download; the kind comes from the warning_type extra,
 * and the item comes from the app_download_item extra. A type of 0, which is also what a missing
 * extra gives, closes the screen at once. Type 1 shows the item's size with choices to keep
 * downloading or move it to the queue. Type 2 offers a retry or cancel. Confirming in either type
 * calls PhoneInfoStateManager.onDownloadConfirmed and then enqueues the item. Any other type, or a
 * click on another view, does nothing.
 */
package com.jaldetro.operation.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.AppDownloadManager;
import com.jaldetro.operation.appdownload.AppDownloadTask;
import com.jaldetro.operation.utils.PhoneInfoStateManager;

public class WarningActivity extends Activity implements View.OnClickListener {
	private AppDownloadItem downloadItem;
	private int warningType;
	private TextView messageView;
	private TextView positiveButton;
	private TextView negativeButton;
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if(id == getResources().getIdentifier("positive_btn", "id", getPackageName())) {
			switch(warningType) {
			case 1:
				// Both known types confirm the same way and then close the dialog.
				handleDialogConfirm();
				finish();
				break;
				
			case 2:
				handleDialogConfirm();
				finish();
				break;
			default:
				return;
			}
		} else if(id == getResources().getIdentifier("negative_btn", "id", getPackageName())) {
			switch(warningType) {
			case 1:
				AppDownloadManager downloadManager = AppDownloadManager.getInstance(getApplicationContext());
				// Enqueued first so findTask can locate the new task, which is then marked with
				// setWaitingWifi(true) and paused.
				downloadManager.enqueueItem(downloadItem);
				AppDownloadTask task = downloadManager.findTask(downloadItem);
				task.getDownloadItem().setWaitingWifi(true);
				AppDownloadManager.pauseTask(task);
				
			// Type 1 falls through to here after pausing, so both types close the dialog.
			case 2:
				finish();
				break;
			default:return;
			}
		} else {
			return;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		warningType = getIntent().getIntExtra("warning_type", 0);
		if(warningType == 0) {
			// Finishing before setContentView means no layout is shown for an unknown or missing
			// type.
			finish();
			return;
		}
		downloadItem = (AppDownloadItem) getIntent().getSerializableExtra("app_download_item");
		setContentView(getResources().getIdentifier("operation_warning_dialog_layout", "layout", getPackageName()));
		messageView = (TextView) findViewById(getResources().getIdentifier("dialog_message", "id", getPackageName()));
		positiveButton = (TextView) findViewById(getResources().getIdentifier("positive_btn", "id", getPackageName()));
		negativeButton = (TextView) findViewById(getResources().getIdentifier("negative_btn", "id", getPackageName()));
		negativeButton.setOnClickListener(this);
		positiveButton.setOnClickListener(this);
		switch(warningType) {
		case 1:
			// The item's size fills the placeholder in the warning string, so downloadItem must be
			// present for type 1.
			messageView.setText(getString(getResources().getIdentifier("operation_warning_3g", "string", getPackageName()), downloadItem.getAppSize()));
			negativeButton.setText(getResources().getIdentifier("operation_warning_btn_to_download_queue", "string", getPackageName()));
			positiveButton.setText(getResources().getIdentifier("operation_warning_btn_continue_download", "string", getPackageName()));
			break;
		case 2:
			messageView.setText(getResources().getIdentifier("operation_warning_retry", "string", getPackageName()));
			// The cancel label is the platform's built-in string rather than a resource looked up
			// by name.
			negativeButton.setText(android.R.string.cancel);
			positiveButton.setText(getResources().getIdentifier("operation_warning_btn_download_retry", "string", getPackageName()));
			break;
		default:break;
		}
	}
	
	/**
	 * Shared by both positive cases: the confirmation is recorded before the item is queued.
	 */
	private void handleDialogConfirm(){
		PhoneInfoStateManager.onDownloadConfirmed(getApplicationContext());
		AppDownloadManager.getInstance(getApplicationContext()).enqueueItem(downloadItem);
	}
}
