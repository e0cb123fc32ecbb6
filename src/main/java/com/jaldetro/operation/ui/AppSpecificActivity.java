/*
 * Shows a detail page for one app or resource taken from the serialized item in the launching
 * Intent, and finishes at once when that extra is missing. onCreate swaps in the download
 * manager's live item when a task for the same URL exists, marks installed packages as state 9,
 * and fills in the icon, name font, description, banners and size text. Download status callbacks
 * are turned into message 1052 on a main-looper handler, which redraws the button on the UI
 * thread. onResume checks the install state again, and the listener added in onCreate is removed
 * in onDestroy. Resource type 3 items get usable and using labels instead of install labels.
 */
package com.jaldetro.operation.ui;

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

import com.jaldetro.operation.appdownload.AppDownloadDatabase;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.AppDownloadManager;
import com.jaldetro.operation.appdownload.BitmapManager;
import com.jaldetro.operation.appdownload.DownloadCallback;
import com.jaldetro.operation.font.FontManager;
import com.jaldetro.operation.utils.FileUtils;

import java.io.File;

/**
 * Registers itself as a DownloadCallback so the shared download manager can tell it when any task
 * changes.
 */
public class AppSpecificActivity extends Activity implements DownloadCallback{
    private TextView titleText;
    Button actionButton;
    private View progressBar;
    private ImageView iconView;
    private TextView sizeText;
    private TextView nameText;
    private TextView briefTitleText;
    private TextView briefContentText;
    private Gallery gallery;
    ViewGroup mainLayout;

    // status
    private Handler handler; // The handler for download event
    // data
    AppDownloadManager downloadManager;
    AppDownloadItem item;  // application information
    BitmapManager imageLoader;
    /**
     * Set the status of the button.
     */
    final void refreshButton(){
        if (item == null) {
            return;
        }
        // Each state sets both the enabled flag and the label, so a new state must set both to
        // avoid stale values.
        switch(item.getItemState()){
            case 0:
            case 1:
                // For states 0 and 1, operation 1 locks the button behind the wait label;
                // otherwise it offers a download.
                if (item.getItemOperation() == 1) {
                    actionButton.setEnabled(false);
                    actionButton
                            .setText(this.getResources().getIdentifier(
                                    "btn_wait", "string", this.getPackageName()));
                } else {
                    actionButton.setEnabled(true);
                    actionButton.setText(this.getResources().getIdentifier("download", "string", this.getPackageName()));
                }
                break;
            case 2:
                actionButton.setEnabled(false);
                // The cast drops any fraction, so a progress of 42.9 shows as "42%" while the
                // button stays disabled.
                actionButton.setText((int) item.getProgress() + "%");
                break;
            case 3:
            case 11:
                // Resource type 3 shows an enabled usable label and stops here; any other type has
                // no break and falls through into the state 7 handling below.
                if (item.getResourceType() == 3) {
                    actionButton.setText(getResources().getIdentifier("btn_usable", "string", getPackageName()));
                    actionButton.setEnabled(true);
                    break;
                }
            case 7:
                // Reached for state 7, and for states 3 and 11 when the resource type is not 3:
                // operation 0 enables install, any other operation shows wait.
                if (item.getItemOperation() == 0) {
                    actionButton.setEnabled(true);
                    actionButton.setText(getResources().getIdentifier("btn_install", "string", getPackageName()));
                } else {
                    actionButton.setEnabled(false);
                    actionButton.setText(getResources().getIdentifier("btn_wait", "string", getPackageName()));
                }
                break;
            case 5:
                actionButton.setEnabled(true);
                // getString is needed because the label is joined with text; a progress of 37
                // gives the continue label followed by "(37%)".
                actionButton.setText(getString(getResources().getIdentifier("btn_continue", "string", getPackageName())) + "(" + (int) item.getProgress() + "%)");
                break;

            case 6:
                actionButton.setEnabled(true);
                actionButton.setText(getString(getResources().getIdentifier("btn_pause", "string", getPackageName())) + "(" + (int) item.getProgress() + "%)");
                break;

            case 8:
                actionButton.setEnabled(true);
                actionButton.setText(getResources().getIdentifier("btn_install", "string", getPackageName()));
                break;

            // State 9 is the value set when the package has a launch intent, so the button offers
            // to start the app.
            case 9:
                actionButton.setEnabled(true);
                actionButton.setText(getResources().getIdentifier("btn_start", "string", getPackageName()));
                break;

            case 10:
                actionButton.setEnabled(false);
                actionButton.setText(getResources().getIdentifier("btn_wait", "string", getPackageName()));
                break;

            // State 12 shows the using label and disables the button, so the user cannot act on a
            // resource that is already in use.
            case 12:
                actionButton.setText(getResources().getIdentifier("btn_using", "string", getPackageName()));
                actionButton.setEnabled(false);
                break;
            // Any state not listed above falls back to an enabled download button.
            default:
                actionButton.setEnabled(true);
                actionButton.setText(getResources().getIdentifier("download", "string", getPackageName()));
                break;

        }
    }

    /**
     * Notify download status change.
     */
    @Override
    public final void onStatus(int status) {
        // The status value is ignored; every callback posts the same message, which the handler
        // runs on the main looper.
        handler.sendEmptyMessage(1052);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // status
        this.downloadManager = AppDownloadManager.getInstance(this.getApplicationContext());
        this.handler = new AppSpecificHandler(this, this.getMainLooper());
        this.imageLoader = BitmapManager.getInstance(this.getApplicationContext());

        // 更新传过来的数据
        this.item = (AppDownloadItem)this.getIntent().getSerializableExtra("app_download_item");
        if (item == null) {
            this.finish();
            return;
        }
        item.getResourceType();
        // Paired with removeListener in onDestroy so the manager does not keep a reference to this
        // activity after it closes.
        downloadManager.addListener(this);
        // requestWindowFeature has to come before setContentView, or Android throws an exception.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(this.getResources().getIdentifier("store_appspec_layout", "layout", this.getPackageName()));


        titleText = (TextView)this.findViewById(this.getResources().getIdentifier("left_title_text", "id", this.getPackageName()));
        findViewById(getResources().getIdentifier("back_area", "id", getPackageName())).setOnClickListener(new AppSpecificFinishListener(this));
        actionButton = (Button)this.findViewById(this.getResources().getIdentifier("app_btn", "id", this.getPackageName()));
        progressBar = this.findViewById(this.getResources().getIdentifier("appdownload_spec_progressbar", "id", this.getPackageName()));
        iconView = (ImageView)this.findViewById(this.getResources().getIdentifier("app_icon", "id", this.getPackageName()));
        nameText = (TextView)this.findViewById(this.getResources().getIdentifier("app_name", "id", this.getPackageName()));
        briefTitleText = (TextView)this.findViewById(this.getResources().getIdentifier("app_brief_title", "id", this.getPackageName()));
        briefContentText = (TextView)this.findViewById(this.getResources().getIdentifier("app_brief_content", "id", this.getPackageName()));
        gallery = (Gallery)this.findViewById(this.getResources().getIdentifier("app_gallery", "id", this.getPackageName()));
        mainLayout = (ViewGroup)this.findViewById(this.getResources().getIdentifier("appdownload_spec_main", "id", this.getPackageName()));
        sizeText = (TextView)this.findViewById(this.getResources().getIdentifier("app_size", "id", this.getPackageName()));
        briefContentText.setMovementMethod(ScrollingMovementMethod.getInstance());


        progressBar.setVisibility(View.VISIBLE);
        // First time into the activity, draw last saved status.
        if(item != null){
            // 当item已添加到后台
            if (downloadManager.findTaskByUrl(item.getRequestUrl()) != null) {
                // A task already running for this URL provides the live item, so the button shows
                // real progress instead of the state passed in the Intent.
                item = downloadManager.findTaskByUrl(item.getRequestUrl()).getDownloadItem();
            }

            // A package that already has a launch intent is marked state 9 whatever its stored
            // state was.
            if (AppDownloadManager.getLaunchIntent(item.getPackagename()) != null) {
                item.setItemState(9);

            }
        }

        progressBar.setVisibility(View.GONE);

        // A blank icon URL falls back to the default banner, which is shown for type 1, hidden for
        // type 3, and left at its layout visibility for any other type.
        if (!FileUtils.isBlank(item.getAppIconUrl())) {
            imageLoader.display(item.getAppIconUrl(), iconView);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setImageResource(getResources().getIdentifier("store_banner_default", "drawable", getPackageName()));
            if (item.getResourceType() == 1) {
                iconView.setVisibility(View.VISIBLE);
            } else if (item.getResourceType() == 3) {
                iconView.setVisibility(View.GONE);
            }
        }

        if (!FileUtils.isBlank(item.getAppName())) {
            titleText.setText(item.getAppName());

            nameText.setText(item.getAppName());
            nameText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the name's space in the layout even when there is no name to show.
            nameText.setVisibility(View.INVISIBLE);
        }
        if(!TextUtils.isEmpty(item.getExtra())) {
        	// The extra names a font file; it is applied only when the file exists and is not
        	// empty, and a failed load leaves typeface null before it is still passed to
        	// setTypeface.
        	File fontFile = FontManager.getFontFile(item.getExtra());
        	if(fontFile.exists()&&fontFile.length()>0){
        		Typeface typeface = null;
        		try {
        			typeface = Typeface.createFromFile(fontFile);
				} catch (Exception e) {
					e.printStackTrace(); 
				}
        		nameText.setTypeface(typeface);
        	}
        }
        // The long description comes first; if it is blank, type 1 falls back to the short
        // description, and type 3 hides only the heading.
        if (!FileUtils.isBlank(item.getLongdesc())){
            briefContentText.setText(item.getLongdesc());
            briefContentText.setVisibility(View.VISIBLE);
        } else if (item.getResourceType() == 1){
            briefContentText.setText(item.getDec());
            briefContentText.setVisibility(View.VISIBLE);
        } else if(item.getResourceType() == 3) {
            briefTitleText.setVisibility(View.GONE);
        }

        if (item.getBanners() != null && item.getBanners().length > 0) {
            AppSpecificImageAdapter imageAdapter = new AppSpecificImageAdapter(this, this, item.getBanners());
            gallery.setAdapter(imageAdapter);
            // The gallery starts at the middle item, so 5 banners open on index 2.
            gallery.setSelection(gallery.getCount() / 2);
            gallery.setVisibility(View.VISIBLE);
        } else {
            gallery.setVisibility(View.INVISIBLE);
        }
        // With no download count the raw size string is shown; with one, the formatted size and
        // count labels are joined by two spaces.
        String textString = item.getAppSize();
        if (!TextUtils.isEmpty(item.getDownloadTimes())) {
        	textString = this.getString(getResources().getIdentifier("font_size_message", "string", getPackageName()) ,item.getAppSize());
        	textString += "  " + this.getString(getResources().getIdentifier("font_count_message", "string", getPackageName()) ,item.getDownloadTimes());
        }
        sizeText.setText(textString);
        // Update Button.
        refreshButton();
        // Setup listener.
        actionButton.setOnClickListener(new AppSpecificActionListener(this));
    }

    @Override
    protected void onDestroy() {
        downloadManager.removeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 对于已安装的应用，删除下载文件
        if(item.getItemState() != 9 && AppDownloadManager.getLaunchIntent(item.getPackagename()) != null) {
            item.setItemState(9);

            // Once the app is installed its downloaded file is deleted, and the toast formats the
            // app name into the message string.
            File downloadFile = new File(item.getFilePath(), item.getFileName());
            if (downloadFile.exists()) {
                downloadFile.delete();
                Toast.makeText(this, String.format(this.getString(getResources().getIdentifier("delete_app_ready", "string", getPackageName())), item.getAppName()),
                        Toast.LENGTH_LONG).show();
            }
            // Only items the manager tracks by URL are written to the database; an untracked item
            // changes in memory only.
            if (downloadManager.containsUrl(item)) {
                AppDownloadDatabase.getInstance(this).update(item);
                downloadManager.onStatus(100);
            }
        }
        // 对于已卸载的应用，修改信息.
        else if(item.getItemState() == 9 && AppDownloadManager.getLaunchIntent(item.getPackagename()) == null){
            // Resetting both state and operation to 0 brings the button back to an enabled
            // download.
            item.setItemState(0);
            item.setItemOperation(0);
            if (downloadManager.containsUrl(item)) {
                AppDownloadDatabase.getInstance(this).update(item);
                downloadManager.onStatus(100);
            }
        }

        refreshButton();
    }
}
