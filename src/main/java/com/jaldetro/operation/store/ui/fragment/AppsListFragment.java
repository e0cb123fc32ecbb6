package com.jaldetro.searchbarwidget.operation.store.ui.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldetro.searchbarwidget.R;
import com.jaldetro.searchbarwidget.operation.appdownload.ApiRequest;
import com.jaldetro.searchbarwidget.operation.appdownload.ApiRequestQueue;
import com.jaldetro.searchbarwidget.operation.appdownload.AppDownloadItem;
import com.jaldetro.searchbarwidget.operation.appdownload.AppDownloadManager;
import com.jaldetro.searchbarwidget.operation.appdownload.AppImageLoader;
import com.jaldetro.searchbarwidget.operation.appdownload.DownloadListener;
import com.jaldetro.searchbarwidget.operation.appdownload.DownloadTask;
import com.jaldetro.searchbarwidget.operation.cache.ListCache;
import com.jaldetro.searchbarwidget.operation.util.CacheUtil;
import com.jaldetro.searchbarwidget.operation.util.DialogPrefs;
import com.jaldetro.searchbarwidget.operation.util.RequestParams;
import com.jaldetro.searchbarwidget.util.Analytics;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * List of downloadable apps with an optional banner pager above it. Data comes from the cache
 * unless it has expired, otherwise from the API. UI changes are posted through the handler.
 */
public class AppsListFragment extends Fragment implements DownloadListener {

    ViewGroup mainLayout;
    LinearLayout progressView, errorView;
    AppListAdapter listAdapter;
    ListView listView;
    AppDownloadManager downloadManager;
    ArrayList<AppDownloadItem> appList;
    ArrayList<AppDownloadItem> bannerList;
    AppImageLoader imageLoader;
    ViewPager bannerPager;
    BannerAdapter bannerAdapter;
    boolean loading = false;

    String listUrl;

    String listCacheKey;

    int listId;

    String bannerUrl;

    int bannerId;


    String bannerCacheKey;

    int maxBanners = 3;

    /**
     * Handler message codes. UI_MESSAGE_SHOW_BANNERS also carries a value in arg1.
     */
    final static int UI_MESSAGE_SHOW_PROGRESS = 101;
    final static int UI_MESSAGE_SHOW_APPLIST = 100;
    final static int UI_MESSAGE_SHOW_ERROR = 102;
    final static int UI_MESSAGE_SHOW_BANNERS = 103;
    final static int UI_MESSAGE_LOAD_BANNERS = 104;

    final static int UI_MESSAGE_UPDATE_PROGRESS = 1010;
    private Button retryButton;

    Handler handler = new FragmentHandler(this);

    /**
     * Each call starts a new thread running LoadRunnable.
     */
    final void startLoading() {
        (new Thread(new LoadRunnable(this))).start();
    }

    /**
     * A missing "statuscode" yields 0 through optInt.
     */
    static int getStatusCode(JSONObject object) {
        return object.optInt("statuscode");
    }

    /**
     * Afterwards only the given view of progress, error and list is visible, provided it is one of
     * those three.
     */
    private void showOnly(View view) {
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    static void showView(AppsListFragment fragment, View view) {
        fragment.showOnly(view);
    }

    /**
     * This is passed as arg1 of the banner message, not as a delay; the delay is always 3000 ms.
     */
    int bannerInterval = 500;


    ListCache listCallback = new ListCacheImpl(this);

    ListCache bannerCallback = new BannerCacheImpl(this);

    private void bindItemClick(View view, AppDownloadItem item) {
        view.setOnClickListener(new BannerClickListener(this, item));
    }

    /**
     * Queues a banner message 3 s ahead, with id in arg1.
     */
    private void scheduleRefresh(int id) {
        Message msg = handler.obtainMessage();
        msg.what = UI_MESSAGE_SHOW_BANNERS;
        msg.arg1 = id;
        handler.sendMessageDelayed(msg, 3000);
    }

    static void requestRefresh(AppsListFragment fragment, int id) {
        fragment.scheduleRefresh(id);
    }

    /**
     * Always returns true.
     */
    static boolean markLoading(AppsListFragment fragment) {
        fragment.loading = true;
        return true;
    }

    static void showAppList(AppsListFragment fragment) {
        fragment.showOnly(fragment.listView);
        fragment.listView.setEnabled(true);
        // A new adapter is built each time the list is shown, and loading starts before it is
        // attached.
        fragment.listAdapter = new AppListAdapter(fragment.c(), fragment.appList, fragment.mainLayout);
        fragment.startLoading();
        fragment.listView.setAdapter(fragment.listAdapter);
        fragment.listView.setOnItemClickListener(new ListItemClickListener(fragment));

        if (fragment.bannerList != null && !fragment.bannerList.isEmpty()) {
            fragment.bannerPager.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(fragment.c());
            ArrayList<View> pages = new ArrayList<>();
            for (AppDownloadItem item : fragment.bannerList) {
                pages.add(fragment.createBannerPage(inflater, item));
            }

            // pad the pager with the first banner so it has at least three pages
            if (pages.size() < 3 && !fragment.bannerList.isEmpty()) {
                AppDownloadItem first = fragment.bannerList.get(0);
                // pages.size() is read again on each pass, so one banner gets two copies and two
                // banners get one, both ending at three pages.
                for (int i = 0; i <= 3 - pages.size(); i++) {
                    pages.add(fragment.createBannerPage(inflater, first));
                }
            }

            fragment.bannerAdapter = new BannerAdapter(fragment, pages);
            fragment.bannerPager.setAdapter(fragment.bannerAdapter);
            fragment.bannerPager.a(new BannerPageListener(fragment));
            // Starts the delayed banner message cycle.
            fragment.scheduleRefresh(fragment.bannerInterval);
        } else {
            fragment.bannerPager.setVisibility(View.GONE);
        }
    }

    private View createBannerPage(LayoutInflater inflater, AppDownloadItem item) {
        View page = inflater.inflate(R.layout.operation_view_pager_item, null);
        ImageView image = (ImageView) page.findViewById(R.id.image);
        // Without a banner URL the placeholder is shown directly; with one, the placeholder is
        // handed to the loader as its fallback.
        if (!TextUtils.isEmpty(item.getBannerImageUrl())) {
            imageLoader.displayImage(item.getBannerImageUrl(), image,
                    BitmapFactory.decodeResource(c().getResources(), R.drawable.banner_nonetwork));
        } else {
            image.setImageResource(R.drawable.banner_nonetwork);
        }
        bindItemClick(page, item);
        ((TextView) page.findViewById(R.id.text)).setText(item.getTitle());
        return page;
    }

    /**
     * A cached list is used only when it exists and has not expired; otherwise a request is queued
     * and its listeners carry on. An empty or null cached list shows the error view. When both
     * banner key and URL are set, banners are loaded before the list is shown.
     */
    static void loadAppList(AppsListFragment fragment) {
        fragment.loading = false;
        if (CacheUtil.hasCache(fragment.c(), fragment.listCacheKey)
                && !DialogPrefs.isExpired(fragment.c(), fragment.listId)) {
            String msg = "old list data " + fragment.listId;
            Analytics.log();
            fragment.appList = fragment.listCallback.load(fragment.c(), fragment.listCacheKey, fragment.listId);
            if (fragment.appList != null && fragment.appList.size() != 0) {
                if (!TextUtils.isEmpty(fragment.bannerCacheKey) && !TextUtils.isEmpty(fragment.bannerUrl)) {
                    fragment.handler.sendEmptyMessage(UI_MESSAGE_LOAD_BANNERS);
                } else {
                    fragment.handler.sendEmptyMessage(UI_MESSAGE_SHOW_APPLIST);
                }
            } else {
                fragment.handler.sendEmptyMessage(UI_MESSAGE_SHOW_ERROR);
            }
        } else {
            ApiRequest request = new ApiRequest(fragment.listUrl,
                    RequestParams.build(fragment.c(), fragment.listId),
                    new ListResponseListener(fragment), new ListErrorListener(fragment));
            ApiRequestQueue.getInstance(fragment.c()).add(request);
        }
    }

    /**
     * The list is shown whatever the banner cache returned; showAppList hides the pager when
     * bannerList is null or empty.
     */
    static void loadBanners(AppsListFragment fragment) {
        fragment.loading = false;
        if (CacheUtil.hasCache(fragment.c(), fragment.bannerCacheKey)
                && !DialogPrefs.isExpired(fragment.c(), fragment.bannerId)) {
            String msg = "old banner data " + fragment.bannerId;
            Analytics.log();
            fragment.bannerList = fragment.bannerCallback.load(fragment.c(), fragment.bannerCacheKey, fragment.bannerId);
            fragment.handler.sendEmptyMessage(UI_MESSAGE_SHOW_APPLIST);
        } else {
            ApiRequest request = new ApiRequest(fragment.bannerUrl,
                    RequestParams.build(fragment.c(), fragment.bannerId),
                    new BannerResponseListener(fragment), new BannerErrorListener(fragment));
            ApiRequestQueue.getInstance(fragment.c()).add(request);
        }
    }

    /**
     * Copies status, progress and sizes from the download task with the same URL. Items without a
     * task are reset to status 0, and items whose package file already exists get status 9 either
     * way.
     */
    static void refreshDownloadStates(AppsListFragment fragment) {
        if (fragment.listAdapter == null) {
            return;
        }
        ArrayList<AppDownloadItem> items = fragment.listAdapter.getItems();
        if (items == null || items.isEmpty()) {
            return;
        }
        if (fragment.downloadManager != null) {
            ArrayList<DownloadTask> tasks = fragment.downloadManager.getDownloadTasks();
            if (tasks != null) {
                for (AppDownloadItem item : items) {
                    boolean found = false;
                    Iterator<DownloadTask> iterator = tasks.iterator();
                    while (iterator.hasNext()) {
                        DownloadTask task = iterator.next();
                        String url = item.getDownloadUrl();
                        AppDownloadItem taskItem = task.getItem();
                        // Items with an empty URL never match a task.
                        if (TextUtils.isEmpty(url) || !url.equals(taskItem.getDownloadUrl())) {
                            continue;
                        }
                        item.setStatus(taskItem.getStatus());
                        item.setProgress(taskItem.getProgress());
                        item.setDownloadedSize(taskItem.getDownloadedSize());
                        item.setTotalSize(taskItem.getTotalSize());
                        found = true;
                        break;
                    }
                    if (!found) {
                        item.setStatus(0);
                    }
                    if (AppDownloadManager.findDownloadedFile(item.getPackageName()) != null) {
                        item.setStatus(9);
                    }
                }
            }
        }
        // The adapter is notified even when downloadManager or its task list is null.
        fragment.listAdapter.notifyDataSetChanged();
    }

    @Override
    public final View a(LayoutInflater inflater) {

        View main = inflater.inflate(R.layout.store_best_list_fragment, null);

        bannerPager = (ViewPager) main.findViewById(R.id.pager);

        mainLayout = (ViewGroup) main.findViewById(R.id.gamecenter_mainlayout);
        progressView = (LinearLayout) main
                .findViewById(R.id.appdownload_progressbar);
        listView = (ListView) main.findViewById(R.id.appdownload_listview);
        errorView = (LinearLayout) main.findViewById(R.id.appdownload_error);

        retryButton = (Button) main.findViewById(R.id.appdownload_retry);
        retryButton.setOnClickListener(new RetryClickListener(this));

        showOnly(progressView);

        downloadManager = AppDownloadManager.getInstance(c());

        // Progress is shown when no list is held; a list already held is shown directly.
        if (appList == null) {
            handler.sendEmptyMessage(UI_MESSAGE_SHOW_PROGRESS);
        } else {
            handler.sendEmptyMessage(UI_MESSAGE_SHOW_APPLIST);
        }

        return main;

    }

    @Override
    public final void onDownloadProgress(int id) {
        // Dropping pending progress messages first collapses bursts of progress callbacks into one
        // refresh.
        handler.removeMessages(UI_MESSAGE_UPDATE_PROGRESS);
        handler.sendEmptyMessage(UI_MESSAGE_UPDATE_PROGRESS);
    }

    @Override
    public final void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        c().getApplicationContext();
        imageLoader = AppImageLoader.getInstance();
    }

    /**
     * These fields are read by loadAppList and loadBanners, and the ids also drive request params
     * and cache expiry.
     */
    public final void setSources(String listUrl, String listCacheKey,
                                 String bannerUrl, String bannerCacheKey, int listId, int bannerId) {
        this.listUrl = listUrl;
        this.listCacheKey = listCacheKey;
        this.bannerCacheKey = bannerCacheKey;
        this.bannerUrl = bannerUrl;
        this.listId = listId;
        this.bannerId = bannerId;
    }

    @Override
    public final void o() {
        super.o();
        // This registration is undone in the method below, which also drops pending banner
        // messages.
        downloadManager.addListener(this);
        if (bannerList != null && !bannerList.isEmpty()) {
            scheduleRefresh(bannerInterval);
        }
        startLoading();
    }

    @Override
    public final void p() {
        downloadManager.removeListener(this);
        // Pending banner messages are removed so none fires after the listener is removed.
        handler.removeMessages(UI_MESSAGE_SHOW_BANNERS);
        super.p();
    }

    @Override
    public final void q() {
        super.q();
    }


}
