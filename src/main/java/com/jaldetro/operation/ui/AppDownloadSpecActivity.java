/*
 * Shows a detail page for one downloadable app, built from a serialized item passed in the
 * launching Intent, and drives a single action button from that item's download state. onCreate
 * builds the views, registers this activity with the shared download manager, and sets up the
 * working item only when a plugin id was supplied. Status callbacks are turned into message 1052
 * on a main-looper handler, so redraws happen on the UI thread. onResume checks the real install
 * state against the item, updates the database when the manager tracks the URL, and redraws the
 * button. The manager listener added in onCreate is removed in onDestroy.
 */
package com.jaldetro.operation.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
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
import com.jaldetro.operation.resource.ResourceInfo;
import com.jaldetro.operation.utils.FileUtils;

import java.io.File;

/**
 * Registers itself as a DownloadCallback so the shared download manager can tell it when any task
 * changes.
 */
public class AppDownloadSpecActivity extends Activity implements DownloadCallback{
    private TextView titleText; //页面标题
    Button actionButton;
    private View progressBar;
    private ImageView iconView;
    private TextView nameText;
    private TextView briefTitleText;
    private TextView briefContentText;
    private TextView tipsText;
    private Gallery gallery;
    ViewGroup mainLayout;

    // status
    private Handler handler; // The handler for download event
    // data
    AppDownloadManager downloadManager;
    AppDownloadItem item;  // application information
    BitmapManager imageLoader;
    // UI elements
    private Button settingButton; //设置按钮
    private int retryLimit = 3;

    /**
     * Stays -1 unless the launching Intent carries the plugin id extra; onCreate reads it to
     * decide whether to build the item at all.
     */
    private int pluginId = -1;//运营位id
    /**
     * Built in onCreate from the serialized item extra; supplies the tips, icon, name, description
     * and banners shown on the page.
     */
    private ResourceInfo info;

    /**
     * Set the status of the button.
     */
    final void refreshButton(){
        if(item == null){
            return;
        }

        // Each state sets both the enabled flag and the label, so any state added later must set
        // both or the button keeps stale values from the last state.
        switch(item.getItemState()){
            case 0:
            case 1:
                // For states 0 and 1, operation 1 locks the button behind the wait label; any
                // other operation lets the user start the install.
                if (item.getItemOperation() == 1) {
                    actionButton.setEnabled(false);
                    actionButton
                            .setText(this.getResources().getIdentifier(
                                    "btn_wait", "string", this.getPackageName()));
                } else {
                    actionButton.setEnabled(true);
                    actionButton.setText(this.getResources().getIdentifier("btn_onekey_install", "string", this.getPackageName()));
                }
                break;
            case 2:
                actionButton.setEnabled(false);
                // The cast drops any fraction, so a progress of 42.9 shows as "42%"; the button
                // stays disabled while this label is up.
                actionButton.setText((int) item.getProgress() + "%");
                break;
            case 3:
            case 7:
                // Any nonzero operation locks the button, unlike states 0 and 1, where only
                // operation 1 does.
                if (item.getItemOperation() != 0) {
                    actionButton.setEnabled(false);
                    actionButton
                            .setText(getResources().getIdentifier("btn_wait", "string", getPackageName()));
                    break;
                }
                actionButton.setEnabled(true);
                actionButton.setText(this.getResources().getIdentifier("btn_onekey_install", "string", this.getPackageName()));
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
				actionButton.setText(this.getResources().getIdentifier("btn_onekey_install", "string", this.getPackageName()));
				break;

			case 9:
				actionButton.setEnabled(true);
				// State 9 is the value onCreate and onResume assign when the package has a launch
				// intent; the button then offers to start the app.
				actionButton.setText(this.getResources().getIdentifier("btn_start", "string", getPackageName()));
				break;

			case 10:
				actionButton.setEnabled(false);
				actionButton.setText(getResources().getIdentifier("btn_wait", "string", getPackageName()));
				break;
            // Any state not listed above, such as 4, falls back to an enabled install button.
            default:
                actionButton.setEnabled(true);
                actionButton.setText(this.getResources().getIdentifier("btn_onekey_install", "string", this.getPackageName()));
                break;
        }
    }

    /**
     * Notify download status change.
     */
    @Override
    public final void onStatus(int status) {
        // The status value is ignored; every call posts the same message, and the handler runs it
        // on the main looper.
        handler.sendEmptyMessage(1052);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws an exception.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        this.setContentView(getResources().getIdentifier("appdownload_spec_layout", "layout", getPackageName()));
        // The custom title layout can only be set after the content view exists, so this call must
        // follow setContentView.
        this.getWindow()
                .setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                        this.getResources().getIdentifier("title1", "layout", this.getPackageName()));

        // 初始化导航栏
        titleText = (TextView)findViewById(this.getResources().getIdentifier("left_title_text", "id", this.getPackageName()));
        this.findViewById(getResources().getIdentifier("back_area", "id", getPackageName())).setOnClickListener(new AppDownloadSpecFinishListener(this));

        settingButton = (Button)findViewById(this.getResources().getIdentifier("setting_btn_id", "id", this.getPackageName()));
        settingButton.setVisibility(View.VISIBLE);
        // The settings button is hidden by default in the title layout, so it is made visible
        // before its listener is attached.
        settingButton.setOnClickListener(new AppDownloadSpecOpenDownloadListener(this));

        actionButton = (Button)findViewById(this.getResources().getIdentifier("app_btn", "id", this.getPackageName()));
        progressBar = this.findViewById(this.getResources().getIdentifier("appdownload_spec_progressbar", "id", this.getPackageName()));
        tipsText = (TextView)this.findViewById(this.getResources().getIdentifier("app_tips", "id", this.getPackageName()));
        iconView = (ImageView)findViewById(this.getResources().getIdentifier("app_icon", "id", this.getPackageName()));
        nameText = (TextView)findViewById(this.getResources().getIdentifier("app_name", "id", this.getPackageName()));
        briefTitleText = (TextView)findViewById(this.getResources().getIdentifier("app_brief_title", "id", this.getPackageName()));
        briefContentText = (TextView)findViewById(this.getResources().getIdentifier("app_brief_content", "id", this.getPackageName()));
        gallery = (Gallery)findViewById(this.getResources().getIdentifier("app_gallery", "id", this.getPackageName()));
        mainLayout = (ViewGroup)findViewById(this.getResources().getIdentifier("appdownload_spec_main", "id", this.getPackageName()));
        briefContentText.setMovementMethod(ScrollingMovementMethod.getInstance());

        // 设置加载中图片
        progressBar.setVisibility(View.VISIBLE);
        downloadManager = AppDownloadManager.getInstance(this.getApplicationContext());
        handler = new AppDownloadSpecHandler(this, this.getMainLooper());
        imageLoader = BitmapManager.getInstance(this.getApplicationContext());
        // Paired with removeListener in onDestroy; without that call the manager would keep a
        // reference to this activity after it closes.
        downloadManager.addListener(this);

        // info is always a new object, so the null check on it below never blocks the branch; only
        // pluginId decides it.
        info = new ResourceInfo((AppDownloadItem) getIntent().getSerializableExtra("app_download_item"));
        // pluginId is -1 when the extra is absent. The item is only set up when an id was passed.
        pluginId = getIntent().getIntExtra("intent.action.pluginid", -1);
        // 运营位启动应用详情页
        if (-1 != pluginId && info != null){
            // If the manager already has a task for this URL, its live item is reused so the
            // button reflects the real download progress.
            if(downloadManager.findTaskByUrl(info.getRequestUrl()) != null){
                item = downloadManager.findTaskByUrl(info.getRequestUrl()).getDownloadItem();
            }else{
                // 初始化参数
                item = new AppDownloadItem();
                item.setRequestUrl(info.getRequestUrl());
                item.setAppIconUrl(info.getAppIconUrl());
                item.setPackagename(info.getPackageName());
                item.setFilePath(AppDownloadManager.getAppDirPath());
                // The package name also serves as the resource id of a newly built item.
                item.setResourceId(info.getPackageName());
                item.setAppName(info.getAppName());
                item.setItemType(info.getItemType());
                item.setResourceType(info.getType());
                item.setItemOperation(0);
                item.setItemState(0);
            }
            // A package that already has a launch intent is marked state 9 whatever the stored
            // state was, so the button offers to start it.
            if(AppDownloadManager.getLaunchIntent(item.getPackagename()) != null){
                item.setItemState(9);
            }
        }
        progressBar.setVisibility(View.GONE);

        //设置提示信息
        if (!FileUtils.isBlank(info.getTips())) {
            tipsText.setText(info.getTips());
            tipsText.setVisibility(View.VISIBLE);
        } else {
            tipsText.setVisibility(View.INVISIBLE);
        }

        // 显示app的icon
        if (info.getType() == 1){
            imageLoader.display(info.getAppIconUrl(), iconView);
            iconView.setVisibility(View.VISIBLE);
        } else { // 其他显示默认图标
            iconView.setImageResource(getResources().getIdentifier("store_banner_default", "drawable", getPackageName()));
            iconView.setVisibility(View.VISIBLE);
        }

        // 显示名字信息
        if (!FileUtils.isBlank(info.getAppName())) {
            // The app name is used for both the title bar and the name label; a blank name leaves
            // the title bar at its layout default.
            titleText.setText(info.getAppName());

            nameText.setText(info.getAppName());
            nameText.setVisibility(View.VISIBLE);
        } else {
            nameText.setVisibility(View.GONE);
        }

        // 显示介绍信息
        if (!FileUtils.isBlank(info.getDesc())){
            briefContentText.setText(info.getDesc());
            briefContentText.setVisibility(View.VISIBLE);
        } else{
            // With no description, the heading is hidden along with the body so that no empty
            // section is left on screen.
            briefTitleText.setVisibility(View.GONE);
            briefContentText.setVisibility(View.GONE);
        }

        // 显示gallery
        if (info.getBanners() != null && info.getBanners().length > 0) {
            AppDownloadSpecImageAdapter imageAdapter = new AppDownloadSpecImageAdapter(this, this, info.getBanners());
            gallery.setAdapter(imageAdapter);
            gallery.setVisibility(View.VISIBLE);
        } else {
            gallery.setVisibility(View.GONE);
        }

        // 更新按键状态
        refreshButton();
        //设置监听器
        actionButton.setOnClickListener(new AppDownloadSpecActionListener(this));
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
        if(item != null && item.getItemState() != 9 && AppDownloadManager.getLaunchIntent(item.getPackagename()) != null) {
            item.setItemState(9);

            // Once the app is installed the downloaded file is deleted, and the toast formats the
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
        else if(item != null && item.getItemState() == 9 && AppDownloadManager.getLaunchIntent(item.getPackagename()) == null){
            // Resetting both state and operation to 0 brings the button back to an enabled
            // install.
            item.setItemState(0);
            item.setItemOperation(0);
            if (downloadManager.containsUrl(item)) {
                AppDownloadDatabase.getInstance(this).update(item);
                downloadManager.onStatus(100);
            }
        }

        // Runs after either branch, and also when neither applies, so the button always matches
        // the current item.
        refreshButton();
    }
}
