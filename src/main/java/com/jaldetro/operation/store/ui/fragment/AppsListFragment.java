/*
 * Loads a list of downloadable apps and an optional banner pager, and drives every visible change
 * by posting message codes to the fragment's handler. A background thread started by startLoading
 * leads into loadAppList and loadBanners. Each of these uses a fresh cache file in the app's files
 * directory or queues a network request. showCachedList and showCachedBanners read the file back
 * and post the next step: load banners, show the list, or show the error view. showAppList then
 * swaps in the list, builds banner pages padded to at least three, and starts the banner rotation.
 * Download callbacks are merged into a single pending progress message, and refreshDownloadStates
 * copies task state onto the adapter items.
 */
package com.jaldetro.operation.store.ui.fragment;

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

import com.jaldetro.operation.CacheDurationHelper;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.AppDownloadManager;
import com.jaldetro.operation.appdownload.AppDownloadTask;
import com.jaldetro.operation.appdownload.BitmapManager;
import com.jaldetro.operation.appdownload.DownloadCallback;
import com.jaldetro.operation.appdownload.JsonObjectRequest;
import com.jaldetro.operation.appdownload.RequestManager;
import com.jaldetro.operation.utils.AppLogger;
import com.jaldetro.operation.utils.OperationUtils;
import com.jaldetro.searchbarwidget.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * List of downloadable apps with an optional banner pager above it. Data comes from the cache file
 * (named by the cache key) unless it is older than the cache duration, otherwise from the API,
 * whose answer is saved there. UI changes are posted through the handler.
 */
public class AppsListFragment extends Fragment implements DownloadCallback {

    /**
     * showOnly keeps exactly one of progressView, errorView and listView visible; the banner
     * pager's visibility is set separately in showAppList.
     */
    LinearLayout progressView, errorView;
    AppListAdapter listAdapter;
    ListView listView;
    AppDownloadManager downloadManager;
    ArrayList<AppDownloadItem> appList;
    ArrayList<AppDownloadItem> bannerList;
    BitmapManager imageLoader;
    ViewPager bannerPager;
    BannerAdapter bannerAdapter;
    /**
     * Cleared at the start of loadAppList and loadBanners and set to true by markLoading.
     */
    boolean loading = false;

    String listUrl;

    String listCacheKey;

    int listId;

    String bannerUrl;

    int bannerId;


    String bannerCacheKey;

    int maxBanners = 3;

    /**
     * These codes must stay distinct, because removeMessages in onStatus and onPause drops every
     * pending message that has the given code.
     */
    final static int UI_MESSAGE_SHOW_PROGRESS = 101;
    final static int UI_MESSAGE_SHOW_APPLIST = 100;
    final static int UI_MESSAGE_SHOW_ERROR = 102;
    final static int UI_MESSAGE_SHOW_BANNERS = 103;
    final static int UI_MESSAGE_LOAD_BANNERS = 104;

    final static int UI_MESSAGE_UPDATE_PROGRESS = 1010;
    private Button retryButton;

    /**
     * Created once per fragment instance, when its fields are initialised.
     */
    Handler handler = new FragmentHandler(this);

    final void startLoading() {
        (new Thread(new LoadRunnable(this))).start();
    }

    /**
     * optInt yields 0 when "statuscode" is missing or is not a number.
     */
    static int getStatusCode(JSONObject object) {
        return object.optInt("statuscode");
    }

    private void showOnly(View view) {
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        // The target is made visible last, so it stays visible even though it is one of the three
        // views hidden just above.
        view.setVisibility(View.VISIBLE);
    }

    static void showView(AppsListFragment fragment, View view) {
        fragment.showOnly(view);
    }

    /**
     * Only travels as arg1 of each banner message; the delay of that message is always 3000 ms.
     */
    int bannerInterval = 500;


    /**
     * Static, so one reader is shared by every instance of this fragment.
     */
    static final ListCacheReader cacheReader = new ListCacheReader();

    private void bindItemClick(View view, AppDownloadItem item) {
        view.setOnClickListener(new BannerClickListener(this, item));
    }

    /**
     * Queues a banner message 3 s ahead, with the interval in arg1.
     */
    private void scheduleNextBanner(int interval) {
        Message msg = handler.obtainMessage();
        msg.what = UI_MESSAGE_SHOW_BANNERS;
        msg.arg1 = interval;
        handler.sendMessageDelayed(msg, 3000);
    }

    static void requestNextBanner(AppsListFragment fragment, int interval) {
        fragment.scheduleNextBanner(interval);
    }

    static boolean markLoading(AppsListFragment fragment) {
        fragment.loading = true;
        return true;
    }

    static void showAppList(AppsListFragment fragment) {
        fragment.showOnly(fragment.listView);
        fragment.listView.setEnabled(true);
        // A new adapter wraps the current appList on each call, so a list replaced by
        // showCachedList is picked up.
        fragment.listAdapter = new AppListAdapter(fragment.getActivity(), fragment.appList);
        // Each call starts another LoadRunnable thread.
        fragment.startLoading();
        fragment.listView.setAdapter(fragment.listAdapter);
        fragment.listView.setOnItemClickListener(new ListItemClickListener(fragment));

        // A null banner list, as after a failed cache read, or an empty one hides the pager.
        if (fragment.bannerList != null && !fragment.bannerList.isEmpty()) {
            fragment.bannerPager.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
            ArrayList<View> pages = new ArrayList<>();
            for (AppDownloadItem item : fragment.bannerList) {
                pages.add(fragment.createBannerPage(inflater, item));
            }

            // pad the pager with the first banner so it has at least three pages
            if (pages.size() < 3 && !fragment.bannerList.isEmpty()) {
                AppDownloadItem first = fragment.bannerList.get(0);
                // The bound is recomputed as pages grow. With one banner, i=0 adds a page (size
                // 2), i=1 adds one (size 3), and i=2 stops since 2 <= 0 fails, giving three pages.
                // With two banners, a single copy is added.
                for (int i = 0; i <= 3 - pages.size(); i++) {
                    pages.add(fragment.createBannerPage(inflater, first));
                }
            }

            fragment.bannerAdapter = new BannerAdapter(fragment, pages);
            fragment.bannerPager.setAdapter(fragment.bannerAdapter);
            // Starts the rotation; onPause drops pending banner messages and onResume schedules a
            // new one.
            fragment.scheduleNextBanner(fragment.bannerInterval);
        } else {
            fragment.bannerPager.setVisibility(View.GONE);
        }
    }

    private View createBannerPage(LayoutInflater inflater, AppDownloadItem item) {
        View page = inflater.inflate(R.layout.operation_view_pager_item, null);
        ImageView image = (ImageView) page.findViewById(R.id.image);
        // A null or empty banner URL shows the placeholder at once; otherwise a placeholder bitmap
        // is decoded for this page and passed to the loader.
        if (!TextUtils.isEmpty(item.getBannerUrl())) {
            imageLoader.displayWithBitmap(item.getBannerUrl(), image,
                    BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.banner_nonetwork));
        } else {
            image.setImageResource(R.drawable.banner_nonetwork);
        }
        // Padded copies are bound to the first banner's item, so a tap on them acts on that item.
        bindItemClick(page, item);
        ((TextView) page.findViewById(R.id.text)).setText(item.getAppName());
        return page;
    }

    /**
     * A cache file younger than the cache duration holds the data of its key.
     */
    static boolean isFresh(AppsListFragment fragment, String cacheKey) {
        // Age is the current time minus the last-modified time, in ms. With a duration of
        // 3,600,000, a file written 1,000,000 ms ago is fresh and one written 4,000,000 ms ago is
        // stale. A missing file is never fresh.
        File file = new File(fragment.getActivity().getFilesDir(), cacheKey);
        return file.exists() && System.currentTimeMillis() - file.lastModified()
                <= CacheDurationHelper.getCacheDuration(fragment.getActivity());
    }

    /**
     * Posts the point's request body to the url; the listener saves the answer under the cache key.
     */
    static void request(AppsListFragment fragment, String url, int id, boolean banner) {
        // The same listener object goes in as both listener arguments; its banner flag is all that
        // tells list answers from banner answers.
        StoreResponseListener listener = new StoreResponseListener(fragment, banner);
        JsonObjectRequest request = new JsonObjectRequest(url,
                OperationUtils.buildRequestJsonWithParams(fragment.getActivity(), id, null), listener, listener);
        RequestManager.getInstance(fragment.getActivity()).addToRequestQueue(request);
    }

    /**
     * A fresh cached list is used directly; otherwise a request is queued and its listener carries
     * on. When both banner key and URL are set, banners are loaded before the list is shown.
     */
    static void loadAppList(AppsListFragment fragment) {
        fragment.loading = false;
        if (isFresh(fragment, fragment.listCacheKey)) {
            AppLogger.logInfo("AppsListFragment", "old list data " + fragment.listId);
            showCachedList(fragment);
        } else {
            request(fragment, fragment.listUrl, fragment.listId, false);
        }
    }

    /**
     * Reads the list's cache file (stale, or missing after a failed request); an empty list shows
     * the error view.
     */
    static void showCachedList(AppsListFragment fragment) {
        fragment.appList = cacheReader.loadItems(fragment.getActivity(), fragment.listCacheKey, fragment.listId);
        if (fragment.appList != null && fragment.appList.size() != 0) {
            // Banners need both their cache key and their URL; if either is null or empty, the
            // list is shown with no banner step.
            if (!TextUtils.isEmpty(fragment.bannerCacheKey) && !TextUtils.isEmpty(fragment.bannerUrl)) {
                fragment.handler.sendEmptyMessage(UI_MESSAGE_LOAD_BANNERS);
            } else {
                fragment.handler.sendEmptyMessage(UI_MESSAGE_SHOW_APPLIST);
            }
        } else {
            // Reached when the reader returns null or no items.
            fragment.handler.sendEmptyMessage(UI_MESSAGE_SHOW_ERROR);
        }
    }

    static void loadBanners(AppsListFragment fragment) {
        fragment.loading = false;
        if (isFresh(fragment, fragment.bannerCacheKey)) {
            AppLogger.logInfo("AppsListFragment", "old banner data " + fragment.bannerId);
            showCachedBanners(fragment);
        } else {
            request(fragment, fragment.bannerUrl, fragment.bannerId, true);
        }
    }

    static void showCachedBanners(AppsListFragment fragment) {
        fragment.bannerList = cacheReader.loadItems(fragment.getActivity(), fragment.bannerCacheKey, fragment.bannerId);
        // The list is shown whether or not banners were read; showAppList hides the pager for a
        // null or empty banner list.
        fragment.handler.sendEmptyMessage(UI_MESSAGE_SHOW_APPLIST);
    }

    /**
     * Copies state, progress and sizes from the download task with the same URL. Items without a
     * task are reset to state 0, and items whose package is installed get state 9 either way.
     */
    static void refreshDownloadStates(AppsListFragment fragment) {
        // Nothing to refresh until showAppList has created an adapter.
        if (fragment.listAdapter == null) {
            return;
        }
        ArrayList<AppDownloadItem> items = fragment.listAdapter.getItems();
        if (items == null || items.isEmpty()) {
            return;
        }
        for (AppDownloadItem item : items) {
            // The lookup runs for every item, but its result is used only when the item's URL is
            // non-empty.
            AppDownloadTask task = fragment.downloadManager.findTaskByUrl(item.getRequestUrl());
            if (!TextUtils.isEmpty(item.getRequestUrl()) && task != null) {
                AppDownloadItem taskItem = task.getDownloadItem();
                item.setItemState(taskItem.getItemState());
                item.setProgress(taskItem.getProgress());
                item.setFileDownloadSize(taskItem.getFileDownloadSize());
                item.setFileTotalSize(taskItem.getFileTotalSize());
            } else {
                item.setItemState(0);
            }
            // Checked last, so an installed package ends in state 9 even when a task exists. For
            // example, a task at progress 40 still gives state 9, with that progress copied.
            if (AppDownloadManager.getLaunchIntent(item.getPackagename()) != null) {
                item.setItemState(9);
            }
        }
        // A single notify after all items are updated redraws the list once.
        fragment.listAdapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View main = inflater.inflate(R.layout.store_best_list_fragment, null);

        bannerPager = (ViewPager) main.findViewById(R.id.pager);

        progressView = (LinearLayout) main
                .findViewById(R.id.appdownload_progressbar);
        listView = (ListView) main.findViewById(R.id.appdownload_listview);
        errorView = (LinearLayout) main.findViewById(R.id.appdownload_error);

        retryButton = (Button) main.findViewById(R.id.appdownload_retry);
        retryButton.setOnClickListener(new RetryClickListener(this));

        // The progress view stays up until a handler message changes it.
        showOnly(progressView);

        downloadManager = AppDownloadManager.getInstance(getActivity());

        // appList lives on the fragment instance, so when only the view is rebuilt, an existing
        // list is shown again instead of starting from progress.
        if (appList == null) {
            handler.sendEmptyMessage(UI_MESSAGE_SHOW_PROGRESS);
        } else {
            handler.sendEmptyMessage(UI_MESSAGE_SHOW_APPLIST);
        }

        return main;

    }

    @Override
    public final void onStatus(int status) {
        // Removing before sending keeps at most one progress update queued, however many status
        // callbacks arrive in a burst.
        handler.removeMessages(UI_MESSAGE_UPDATE_PROGRESS);
        handler.sendEmptyMessage(UI_MESSAGE_UPDATE_PROGRESS);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the application context, which outlives the hosting activity, for the shared bitmap
        // manager.
        imageLoader = BitmapManager.getInstance(getActivity().getApplicationContext());
    }

    /**
     * These fields are read by loadAppList and loadBanners; the ids name the operation point in
     * the request.
     */
    public final void setSources(String listUrl, String listCacheKey,
                                 String bannerUrl, String bannerCacheKey, int listId, int bannerId) {
        // Must be called before loading starts, since loadAppList and loadBanners read these
        // fields; StoreActivity calls it right after construction.
        this.listUrl = listUrl;
        this.listCacheKey = listCacheKey;
        this.bannerCacheKey = bannerCacheKey;
        this.bannerUrl = bannerUrl;
        this.listId = listId;
        this.bannerId = bannerId;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registering here and removing in onPause means download callbacks arrive only while the
        // fragment is resumed.
        downloadManager.addListener(this);
        if (bannerList != null && !bannerList.isEmpty()) {
            scheduleNextBanner(bannerInterval);
        }
        // Every resume starts a fresh load thread.
        startLoading();
    }

    @Override
    public final void onPause() {
        downloadManager.removeListener(this);
        // Drops the pending rotation step while paused; onResume schedules a new one when banners
        // exist.
        handler.removeMessages(UI_MESSAGE_SHOW_BANNERS);
        super.onPause();
    }


}
