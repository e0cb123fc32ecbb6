/*
 * Displays the detail page for an AppDownloadItem carried in the launching intent, and finishes at
 * once when none is present. If the manager already has a task for the item's URL, that task's
 * item replaces the intent's copy. Its fields then fill the icon, the name (in a typeface from a
 * cached font file when one exists), the description, the screenshot gallery and the size line.
 * The activity listens to AppDownloadManager from onCreate to onDestroy and forwards progress as
 * message 1052 to a main-looper handler. onResume matches the installed state before
 * refreshButtonState sets the single action button.
 */
package com.jaldetro.searchbarwidget.operation.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldetro.searchbarwidget.R;
import com.jaldetro.searchbarwidget.operation.appdownload.AppDownloadItem;
import com.jaldetro.searchbarwidget.operation.appdownload.AppDownloadManager;
import com.jaldetro.searchbarwidget.operation.appdownload.AppDownloadStore;
import com.jaldetro.searchbarwidget.operation.appdownload.AppImageLoader;
import com.jaldetro.searchbarwidget.operation.appdownload.DownloadListener;
import com.jaldetro.searchbarwidget.operation.util.StringUtils;
import com.jaldetro.searchbarwidget.operation.font.FontFileCache;

import java.io.File;

public class AppSpecificActivity extends Activity implements DownloadListener {

	AppDownloadManager downloadManager;

	private TextView titleText;
	private ImageView appIcon;
	private TextView nameText;
	private TextView sizeText;
	private TextView briefTitleText;
	private TextView briefContentText;
	private Gallery gallery;
	Button actionButton;
	private View progressBar;
	ViewGroup mainLayout;

	AppDownloadItem downloadItem;
	private Handler handler;

	AppImageLoader imageLoader;

	// Updates the action button's label and enabled state from the download state.
	final void refreshButtonState() {
		if (downloadItem == null)
			return;

		switch (downloadItem.getState()) {
		case 0:
		case 1:
			if (downloadItem.getInstallFlag() == 1) {
				actionButton.setEnabled(false);
				actionButton.setText(R.string.btn_wait);
			} else {
				actionButton.setEnabled(true);
				// Here states 0 and 1 offer download rather than install.
				actionButton.setText(R.string.download);
			}
			break;
		case 2:
			actionButton.setEnabled(false);
			// Progress is truncated to an int before the percent sign is appended.
			actionButton.setText((int) downloadItem.getProgress() + "%");
			break;
		case 6:
			// 下载中
			actionButton.setEnabled(true);
			actionButton.setText(getString(R.string.btn_pause) + "("
					+ (int) downloadItem.getProgress() + "%)");
			break;
		case 5:
			// 下载暂停
			actionButton.setEnabled(true);
			actionButton.setText(getString(R.string.btn_continue) + "("
					+ (int) downloadItem.getProgress() + "%)");
			break;
		case 3:
		case 11:
			// Items of type 3 in state 3 or 11 stop here with an enabled usable label.
			if (downloadItem.getType() == 3) {
				actionButton.setText(R.string.btn_usable);
				actionButton.setEnabled(true);
				break;
			}
			// other types fall through to the install check
		case 7:
			if (downloadItem.getInstallFlag() == 0) {
				actionButton.setEnabled(true);
				actionButton.setText(R.string.btn_install);
			} else {
				actionButton.setEnabled(false);
				actionButton.setText(R.string.btn_wait);
			}
			break;
		case 8:
			actionButton.setEnabled(true);
			actionButton.setText(R.string.btn_install);
			break;
		case 10:
			actionButton.setEnabled(false);
			actionButton.setText(R.string.btn_wait);
			break;
		// State 9 is assigned whenever the package is found installed, so the button offers to
		// start it.
		case 9:
			actionButton.setEnabled(true);
			actionButton.setText(R.string.btn_start);
			break;
		case 12://使用中
			actionButton.setText(R.string.btn_using);
			actionButton.setEnabled(false);
			break;
		// State 4 and any other unlisted value show an enabled download label.
		default:
			actionButton.setEnabled(true);
			actionButton.setText(R.string.download);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		downloadManager = AppDownloadManager
				.getInstance(getApplicationContext());
		handler = new AppSpecHandler(this, getMainLooper());
		imageLoader = AppImageLoader
				.getInstance();

		// The item is read before setContentView and addListener, so a missing extra finishes the
		// activity without inflating the layout or registering a listener.
		downloadItem =(AppDownloadItem)
				getIntent().getSerializableExtra("app_download_item");
		
		if(downloadItem == null){
			finish();
			return;
		}

		downloadItem.getType();
		
		downloadManager.addListener(this);
		
		// requestWindowFeature must run before setContentView, or Android rejects the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.store_appspec_layout);

		titleText = (TextView) findViewById(R.id.left_title_text);
		findViewById(R.id.back_area).setOnClickListener(
				new AppSpecBackListener(this));
		
		actionButton = (Button) findViewById(R.id.app_btn);
		progressBar = findViewById(R.id.appdownload_spec_progressbar);
		appIcon = (ImageView) findViewById(R.id.app_icon);
		nameText = (TextView) findViewById(R.id.app_name);
		briefTitleText = (TextView) findViewById(R.id.app_brief_title);
		briefContentText = (TextView) findViewById(R.id.app_brief_content);
		gallery = (Gallery) findViewById(R.id.app_gallery);
		mainLayout = (ViewGroup) findViewById(R.id.appdownload_spec_main);
		sizeText = (TextView) findViewById(R.id.app_size);

		briefContentText.setMovementMethod(ScrollingMovementMethod
				.getInstance());

		progressBar.setVisibility(View.VISIBLE);

		if (downloadItem != null) {
			// The task is looked up by URL; a found task's item replaces the intent copy, so later
			// progress updates reach the object this page shows.
			if (downloadManager.getTask(downloadItem.getUrl()) != null) {
				downloadItem = downloadManager.getTask(downloadItem.getUrl()).getItem();
			}

			// An installed package forces state 9 whichever item was chosen.
			if (downloadManager.getInstalledPackage(
					downloadItem.getPackageName()) != null) {
				downloadItem.setState(9);
			}
		}

		progressBar.setVisibility(View.GONE);
		
		if (!StringUtils.isEmpty(downloadItem.getIconUrl())) {
			imageLoader.loadImage(downloadItem.getIconUrl(), appIcon);
			appIcon.setVisibility(View.VISIBLE);
		} else {
			appIcon.setImageResource(R.drawable.store_banner_default);
			// Without an icon URL the default banner is set; type 1 shows it, type 3 hides the
			// icon, and other types keep the layout's visibility.
			if(downloadItem.getType() == 1)
				appIcon.setVisibility(View.VISIBLE);
			else if(downloadItem.getType() == 3)
				appIcon.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(downloadItem.getName())) {//appName
			titleText.setText(downloadItem.getName());
			nameText.setText(downloadItem.getName());
			nameText.setVisibility(View.VISIBLE);
		} else {
			nameText.setVisibility(View.INVISIBLE);
		}
		
		if (!TextUtils.isEmpty(downloadItem.getFontUrl())){
			File f = FontFileCache.getFontFile(downloadItem.getFontUrl());
			// Get the Typeface
			if (f.exists() && f.length()>0){
				Typeface tf=null; 
				try {
					tf = Typeface.createFromFile(f);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				nameText.setTypeface(tf); 
			}
		}
		
		// A description always wins; otherwise type 1 shows the item's message, type 3 hides only
		// the heading, and other types leave both views as laid out.
		if (!StringUtils.isEmpty(downloadItem.getDescription())) {
			briefContentText.setText(downloadItem.getDescription());//介绍
			briefContentText.setVisibility(View.VISIBLE);
		} else if(downloadItem.getType() == 1){
			briefContentText.setText(downloadItem.getMessage());
			briefContentText.setVisibility(View.VISIBLE);
		}else if(downloadItem.getType() == 3) {
			briefTitleText.setVisibility(View.GONE);
		}

		if ((downloadItem.getScreenshots() != null) && (downloadItem.getScreenshots().length > 0)) {
			AppSpecGalleryAdapter imageAdapter = new AppSpecGalleryAdapter(this, 
					this, downloadItem.getScreenshots());
			gallery.setAdapter(imageAdapter);
			// The selection starts at the middle item: with a count of 5, 5/2 is 2, the third
			// screenshot.
			gallery.setSelection(gallery.getCount()/2);
			gallery.setVisibility(View.VISIBLE);
		} else {
			gallery.setVisibility(View.INVISIBLE);
		}
		
		String size = "";
		// With a font count the line reads the formatted size, two spaces, then the formatted
		// count; otherwise it is the raw size string.
		if(!TextUtils.isEmpty(downloadItem.getFontCount())){
			size = this.getString(R.string.font_size_message, downloadItem.getSize()) + "  " + this.getString(R.string.font_count_message, downloadItem.getFontCount());			
		}
		else{
			size = downloadItem.getSize();
		}
		sizeText.setText(size);

		refreshButtonState();

		actionButton.setOnClickListener(new AppSpecActionListener(this));
	}

	@Override
	protected void onDestroy() {
		// Pairs with addListener in onCreate so the manager stops calling back into this page.
		downloadManager.removeListener(this);
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// Sync the stored state with whether the package is installed now.
		if (downloadItem.getState() != 9
				&& downloadManager.getInstalledPackage(downloadItem.getPackageName()) != null) {
			downloadItem.setState(9);
			File targetFile = new File(downloadItem.getSaveDir(),
					downloadItem.getFileName());
			// A leftover download file for a now-installed package is deleted, and a toast names
			// the app.
			if (targetFile.exists()) {
				targetFile.delete();
				Toast.makeText(
						AppSpecificActivity.this,
						String.format(getString(R.string.delete_app_ready),
								downloadItem.getName()), Toast.LENGTH_LONG)
						.show();
			}

			// The store and the listeners are updated only when the manager accepts the item; the
			// button is refreshed either way.
			if (downloadManager.updateItem(downloadItem)) {
				AppDownloadStore.getInstance(this).update(
						downloadItem);
				downloadManager.notifyListeners(100);
			}
			refreshButtonState();
			return;
		}

		// An item marked 9 whose package has been removed returns to state 0 with install flag 0.
		if (downloadItem.getState() == 9
				&& downloadManager.getInstalledPackage(
						downloadItem.getPackageName()) == null) {
			downloadItem.setState(0);
			downloadItem.setInstallFlag(0);
			if (downloadManager.updateItem(downloadItem)) {
				AppDownloadStore.getInstance(this).update(
						downloadItem);
				downloadManager.notifyListeners(100);
			}
		}
		refreshButtonState();
	}

	@Override
	public final void onDownloadProgress(int status) {
		// Each callback queues its own 1052 message; earlier pending ones are not removed.
		handler.sendEmptyMessage(1052);
	}
}
