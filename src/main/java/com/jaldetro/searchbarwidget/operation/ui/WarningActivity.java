/*
 * Shows a two-button confirmation for an app download passed in the intent, with text and button
 * actions chosen by the warning_type extra. Type 1 warns about the mobile network: one button
 * queues the item, and the other allows mobile data on its entry and resumes it. Type 2 offers
 * either a retry that queues the item again or cancel. A missing or zero type closes the activity
 * at once.
 */
package com.jaldetro.searchbarwidget.operation.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldetro.searchbarwidget.R;
import com.jaldetro.searchbarwidget.operation.appdownload.AppDownloadItem;
import com.jaldetro.searchbarwidget.operation.appdownload.AppDownloadManager;
import com.jaldetro.searchbarwidget.operation.appdownload.DownloadEntry;
import com.jaldetro.searchbarwidget.util.NetworkUtil;

public class WarningActivity extends Activity implements View.OnClickListener {

	private TextView messageView;
	private TextView positiveButton;
	private TextView negativeButton;
	private int warningType;
	private AppDownloadItem downloadItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		warningType = getIntent().getIntExtra("warning_type", 0);
		if (warningType == 0) {
			finish();
		} else {
			downloadItem = (AppDownloadItem) getIntent().getSerializableExtra(
					"app_download_item");

			setContentView(R.layout.operation_warning_dialog_layout);

			messageView = (TextView) findViewById(R.id.dialog_message);
			positiveButton = (TextView) findViewById(R.id.positive_btn);
			negativeButton = (TextView) findViewById(R.id.negative_btn);
			negativeButton.setOnClickListener(this);
			positiveButton.setOnClickListener(this);

			// Any other nonzero type keeps the layout's default texts, and onClick then does
			// nothing for either button.
			switch (warningType) {
			case 1:
				messageView.setText(getString(R.string.operation_warning_3g,
						downloadItem.getName()));
				negativeButton
						.setText(R.string.operation_warning_btn_continue_download);
				positiveButton
						.setText(R.string.operation_warning_btn_to_download_queue);
				break;
			case 2:
				messageView.setText(R.string.operation_warning_retry);
				negativeButton.setText(android.R.string.cancel);
				positiveButton
						.setText(R.string.operation_warning_btn_download_retry);
				break;
			}

		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.positive_btn:
			switch (warningType) {
			case 1:
				confirmDownload();
				finish();
				break;
			case 2:
				confirmDownload();
				finish();
				break;
			}
			break;
		case R.id.negative_btn:
			switch (warningType) {
			case 1:
				AppDownloadManager manager = AppDownloadManager
						.getInstance(getApplicationContext());
				manager.addItem(downloadItem);
				DownloadEntry entry = manager.findEntry(downloadItem);
				// Continue means add the item, allow mobile data on its download entry, and resume
				// that entry at once.
				entry.getConfig().setAllowMobile(true);
				AppDownloadManager.resume(entry);
				finish();
				break;
			case 2:
				finish();
				break;
			}
			break;
		}
	}

	/**
	 * Refreshes NetworkUtil's network state with the application context before adding the item to
	 * the shared download manager.
	 */
	private void confirmDownload() {
		NetworkUtil.refresh(getApplicationContext());
		AppDownloadManager manager = AppDownloadManager
				.getInstance(getApplicationContext());
		manager.addItem(downloadItem);
	}
}
