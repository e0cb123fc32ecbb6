/*
 * Shows a dialog-style activity that recommends the AppDownloadItem from the intent, with its name
 * as the title, its icon if the loader returns one, and its HTML message in a scrollable view.
 * onCreate finishes at once when no item is present; otherwise it finds the views. onStart fills
 * in the message and attaches the cancel and download listeners each time the activity starts. An
 * optional never-show checkbox is read in onDestroy and, when checked, records the item's key
 * through DialogPrefs.
 */
package com.jaldetro.searchbarwidget.operation.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldetro.searchbarwidget.R;
import com.jaldetro.searchbarwidget.analytics.Analytics;
import com.jaldetro.searchbarwidget.operation.appdownload.AppDownloadItem;
import com.jaldetro.searchbarwidget.operation.appdownload.AppImageLoader;
import com.jaldetro.searchbarwidget.operation.util.DialogPrefs;

public class RecommandDialogActivity extends Activity {

	private TextView messageText;
	private TextView positiveButton;
	private TextView negativeButton;
	private CheckBox neverCheckBox;
	private ImageView appIcon;
	private boolean showNever;
	private AppImageLoader imageLoader;
	
	AppDownloadItem downloadItem = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appContext = getApplicationContext();
		
		// Defaults to true, so the checkbox is shown unless the caller passes false explicitly.
		showNever = getIntent().getBooleanExtra("show_never", true);
		
		downloadItem =(AppDownloadItem)
				getIntent().getSerializableExtra("app_download_item");
		
		if(downloadItem == null){
			RecommandDialogActivity.this.finish();
		}
		else{
		String urlStr = "url = " + downloadItem.getUrl();
		Analytics.trace();
		urlStr = "url = " + downloadItem.getSaveDir();
		Analytics.trace();
		// Clearing FLAG_DIM_BEHIND leaves the screen behind this window at full brightness.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		setContentView(R.layout.operation_recommand_dialog_layout);
		
		imageLoader = AppImageLoader.getInstance();

		messageText = (TextView) findViewById(R.id.dialog_message);
		messageText.setMovementMethod(ScrollingMovementMethod
				.getInstance());
		
		titleText = (TextView) findViewById(R.id.dialog_title);
		titleText.setText(downloadItem.getName());
		
		positiveButton = (TextView) findViewById(R.id.positive_btn);
		negativeButton = (TextView) findViewById(R.id.negative_btn);

		appIcon = (ImageView) findViewById(R.id.app_icon);
		
		neverCheckBox = (CheckBox) findViewById(R.id.never);
		if (!showNever) {
			neverCheckBox.setVisibility(View.GONE);
		}
		
		// The bitmap is requested from the loader directly; a null result hides the icon instead
		// of showing a default drawable.
		Bitmap bitmap = imageLoader.getBitmap(downloadItem.getIconUrl());
		if (bitmap != null) {
			appIcon.setImageBitmap(bitmap);
			appIcon.setVisibility(View.VISIBLE);
		} else {
			appIcon.setVisibility(View.GONE);
		}
		
		}
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// neverCheckBox stays null when onCreate finished early, so the null check also covers a
		// missing item. The choice is saved only at destroy time, however the dialog was closed.
		if (neverCheckBox != null
				&& neverCheckBox.isChecked()) {
			DialogPrefs.setNeverShow(this, downloadItem.getKey());
		}
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// Html.fromHtml turns the message's markup into styled text before it is displayed.
		messageText.setText(Html.fromHtml(downloadItem.getMessage()));
		
		// The negative button carries the download label and listener, and the positive button
		// carries cancel.
		negativeButton.setText(getString(R.string.operation_warning_btn_download));
		positiveButton.setText(getString(R.string.operation_warning_btn_cancel));
		
		positiveButton.setOnClickListener(
				new DialogCancelListener(this));
		negativeButton.setOnClickListener(
				new DialogDownloadListener(this));
	}
	
	private TextView titleText = null;
	private Context appContext = null;		
}
