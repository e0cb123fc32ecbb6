/*
 * Lists all download tasks in a ListView backed by DownloadListAdapter, and lets the user clear
 * them with one button. onCreate loads the localized button labels into static fields, creates a
 * main-looper handler, registers with the shared download manager, and starts a background task to
 * fill the list. Each status callback collapses into a single pending message 1052 for the
 * handler, and the listener is removed in onDestroy.
 */
package com.jaldetro.operation.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldetro.operation.appdownload.AppDownloadManager;
import com.jaldetro.operation.appdownload.BitmapManager;
import com.jaldetro.operation.appdownload.DownloadCallback;

public class DownloadManagerActivity extends Activity implements DownloadCallback{
    // status
    Handler handler;
    AppDownloadManager downloadManager;
    BitmapManager imageLoader;
    // UI element
    ListView listView;
    DownloadListAdapter adapter;
    private Button clearButton;
    private TextView titleText;

    int checkRetries = 3;
    // text
    static String pauseText;
    static String continueText;
    static String startText;
    static String waitText;
    static String installingText;
    static String retryText;
    static String errorInstallText;

    /**
     * Binds the download list view to a new adapter.
     */
    static void initListView(DownloadManagerActivity activity) {
        activity.listView = (ListView) activity.findViewById(activity.getResources()
                .getIdentifier("download_manager_listview", "id", activity.getPackageName()));
        activity.adapter = new DownloadListAdapter(activity, activity);
        activity.listView.setAdapter(activity.adapter);
    }

    /**
     * Notify download status.
     * Send a message to update list.
     */
    @Override
    public final void onStatus(int status) {
        // Removing the pending message first means a burst of callbacks leads to one refresh; ten
        // calls before the handler runs give one message.
        handler.removeMessages(1052);
        handler.sendEmptyMessage(1052);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(this.getResources().getIdentifier("store_download_mannager_layout", "layout", this.getPackageName()));
        
        titleText = (TextView)this.findViewById(this.getResources().getIdentifier("left_title_text", "id", this.getPackageName()));
        titleText.setText(this.getResources().getIdentifier("download_mag_str", "string", this.getPackageName()));
        
        this.findViewById(getResources().getIdentifier("back_area", "id", getPackageName())).setOnClickListener(new DownloadManagerFinishListener(this));

        Resources res = this.getResources();
        // The labels are resolved into strings once here, so they are ready before the list is
        // first filled.
        pauseText = res.getString(this.getResources().getIdentifier("btn_pause", "string", this.getPackageName()));
        continueText = res.getString(this.getResources().getIdentifier("btn_continue", "string", this.getPackageName()));
        startText = res.getString(this.getResources().getIdentifier("btn_start", "string", this.getPackageName()));
        waitText = res.getString(this.getResources().getIdentifier("btn_wait", "string", this.getPackageName()));
        installingText = res.getString(this.getResources().getIdentifier("btn_installing", "string", this.getPackageName()));
        retryText = res.getString(this.getResources().getIdentifier("btn_retry", "string", this.getPackageName()));
        errorInstallText = res.getString(this.getResources().getIdentifier("btn_error_install", "string", this.getPackageName()));
        //Initialize the handler.
        handler = new DownloadHandler(this, this.getMainLooper());
        imageLoader = BitmapManager.getInstance(this.getApplicationContext());
        // Download manager
        downloadManager = AppDownloadManager.getInstance(this.getApplicationContext());
        // Add a lister
        downloadManager.addListener(this);

        // Async task to refresh the list.
        new Thread(new DownloadManagerRefreshTask(this)).start();

        // 清除全部下载
        clearButton = (Button)findViewById(this.getResources().getIdentifier("btn_clear", "id", this.getPackageName()));
        clearButton.setOnClickListener(new DownloadManagerClearListener(this));
    }

    @Override
    protected void onDestroy() {
        // Paired with addListener in onCreate; without this call the manager would keep a
        // reference to this activity after it closes.
        this.downloadManager.removeListener(this);
        super.onDestroy();
    }
}
