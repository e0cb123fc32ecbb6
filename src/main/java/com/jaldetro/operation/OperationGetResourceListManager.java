/*
 * Loads the item list of one operation id and acts on single items. loadConfiguration derives a
 * config file name, delivers the cached file to listeners through ResourceLoadTask and seeds a
 * missing file from a raw resource. When a request is due or no file exists, it also posts a JSON
 * request whose ResourceSaveListener writes the reply to that file, and requestResources reloads
 * 15 seconds later through ResourceListHandler. The static helpers open activities, stores, links
 * or downloads and post notifications, sharing appContext, pendingItem and notificationBuilder
 * with every instance and with NotificationBitmapHandler.
 */
package com.jaldetro.operation;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.android.volley.Response;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.BitmapManager;
import com.jaldetro.operation.appdownload.JsonObjectRequest;
import com.jaldetro.operation.appdownload.RequestManager;
import com.jaldetro.operation.debug.OperationDebugToast;
import com.jaldetro.operation.search.engine.SearchEngineManager;
import com.jaldetro.operation.search.engine.SearchHandler;
import com.jaldetro.operation.ui.AppSpecificActivity;
import com.jaldetro.operation.ui.RecommandDialogActivity;
import com.jaldetro.operation.utils.AppLogger;
import com.jaldetro.operation.utils.DownloadStarter;
import com.jaldetro.operation.utils.OperationUtils;
import com.jaldetro.operation.utils.PrefUtils;
import com.jaldetro.operation.utils.RawResourceUtils;
import com.jaldetro.operation.utils.StoragePathUtils;
import com.jaldetro.operation.utils.SystemInfoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class OperationGetResourceListManager {

    /**
     * Overwritten by every constructor and read by the handlers, tasks and listeners, so all
     * instances use the context passed most recently.
     */
    static Context appContext;
    static NotificationCompat.Builder notificationBuilder;

    /**
     * Written by ResourceLoadTask on its background thread and handed to listeners in
     * onPostExecute.
     */
    ArrayList<AppDownloadItem> items;
    /**
     * Replaced on every loadConfiguration call; ResourceLoadTask, ResourceSaveListener and
     * isCacheFilePresent read the current value, so a later call with other params redirects them.
     */
    String configFileName = "operation_config_file";
    ArrayList<OperationListener> listeners = new ArrayList<OperationListener>();
    Handler handler = new ResourceListHandler(this);

    int operationId;
    /**
     * Created with the no-argument Handler constructor when the class loads, so it runs on the
     * looper of the thread that first loads the class.
     */
    private static Handler bitmapHandler = new NotificationBitmapHandler();

    /**
     * Item waiting for its icon; NotificationBitmapHandler reads it when the bitmap arrives, and a
     * second call before then replaces it.
     */
    static AppDownloadItem pendingItem;
    private String cacheRawName;// 缓存在raw文件夹中的文件名字

    public OperationGetResourceListManager(Context context, int operationId) {
        this.operationId = operationId;
        appContext = context;

        // Name of the bundled raw resource used to seed a missing config file, e.g. "operation_7".
        cacheRawName = "operation_" + operationId;
    }

    public static void loadIconThenNotify(Context context, AppDownloadItem item) {
        // Without an icon URL the plain notification is shown at once; otherwise the icon loads
        // asynchronously and bitmapHandler posts the notification.
        if (TextUtils.isEmpty(item.getAppIconUrl())) {
            showSimpleNotification(context, item);
        } else {
            pendingItem = item;
            BitmapManager.getInstance(context).loadAsync(item.getAppIconUrl(), bitmapHandler);
        }
    }

    /**
     * removeFile is passed on to PrefUtils.isRequestDue; requestResources passes false, and
     * ResourceListHandler passes true only when the message's arg1 is 1.
     */
    void loadConfiguration(HashMap<String, String> params, boolean removeFile) {

        StringBuffer rawBuffer = new StringBuffer();
        rawBuffer.append("operation_config_file");
        rawBuffer.append("_" + Integer.toString(operationId));

        if (null != params && params.size() != 0) {
            for (String key : params.keySet()) {
                rawBuffer.append("_" + key + "_" + params.get(key));
            }

            // With params the prefix appears twice: id 7 and {"a":"b"} give
            // "operation_config_fileoperation_config_file_7_a_b"; without params the name is
            // "operation_config_file_7". Keys follow HashMap iteration order.
            configFileName = "operation_config_file" + rawBuffer.toString();
        } else {
            configFileName = rawBuffer.toString();
        }

        if (PrefUtils.isRequestDue(appContext, operationId, removeFile) || !isCacheFilePresent()) {

            AppLogger.logInfo("OperationGetResourceListManager", "download list");

            AppLogger.logInfo("OperationGetResourceListManager", "mCachFileRawId = " + cacheRawName);

            // 先从raw中读取文件
            if (isCacheFilePresent()) {
                // An existing file is loaded at once, so listeners get the cached list while the
                // request runs.
                startLoadTask();
            } else if (!TextUtils.isEmpty(cacheRawName)) {
                // Without a file, the raw resource named by cacheRawName is copied into the file
                // and loaded; an id of 0 means there is no such resource, so nothing is delivered
                // until the request's reply is saved and reloaded.
                int resID = StringIdManager.getInstance(appContext).getID(cacheRawName, StringIdManager.ResIDType.RAW);

                if (resID != 0) {
                    String content = RawResourceUtils.readRawResource(appContext, resID);
                    OperationUtils.writeStringToFile(appContext, content, configFileName);
                    startLoadTask();
                }
            }

            String domestic = "https://ops-dev.example/opsapi/getdata/resources";
            String release_domestic = "https://ops-domestic.example/opsapi/getdata/resources";

            String foreign = "https://ops-dev.example/opsapi/getdata/resources";
            String release_foreign = "https://ops-foreign.example/opsapi/getdata/resources";

            String requestUrl;

            String branchName = SystemInfoUtils.getBuildBranch(appContext);
            String bigName = SystemInfoUtils.getBigVersion(appContext);

            // master builds use the development endpoint for either region and release builds use
            // the release endpoint of their region; any other branch or region falls back to the
            // domestic development endpoint.
            if (branchName.equals("master")) {
                if (bigName.equals("domestic")) {
                    requestUrl = domestic;
                } else if (bigName.equals("foreign")) {
                    requestUrl = foreign;
                } else {
                    requestUrl = domestic;
                }
            } else if (branchName.equals("release")) {
                if (bigName.equals("domestic")) {
                    requestUrl = release_domestic;
                } else if (bigName.equals("foreign")) {
                    requestUrl = release_foreign;
                } else {
                    requestUrl = domestic;
                }
            } else {
                requestUrl = domestic;
            }

            // The request body combines operationId and params; the reply goes to
            // ResourceSaveListener and failures go to ResourceErrorListener.
            String requestJson = OperationUtils.buildRequestJsonWithParams(appContext, operationId, params);

            Response.Listener listener = new ResourceSaveListener(this);
            Response.ErrorListener errorListener = new ResourceErrorListener(this);
            JsonObjectRequest request = new JsonObjectRequest(requestUrl, requestJson, listener, errorListener);
            RequestManager.getInstance(appContext).addToRequestQueue(request);
        } else {
            // Neither due nor missing: the cached file is loaded with no network request.
            startLoadTask();
        }
    }

    /**
     * Routes by numeric show type: 1 opens the recommendation dialog, 2 the detail activity, 3 a
     * VIEW intent on the request URL, 4 the URL in the search handler titled with the description,
     * 5 a download; other values do nothing.
     */
    private static void dispatchShowType(Context context, AppDownloadItem item) {
        switch (Integer.valueOf(item.getShowType())) {
            case 1:
                Intent dialogIntent = new Intent(context, RecommandDialogActivity.class);
                dialogIntent.putExtra("app_download_item", item);
                dialogIntent.putExtra("operation_point", 1);
                dialogIntent.putExtra("show_never", false);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
                // Activity, such as the application context.
                dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(dialogIntent);
                break;

            case 2:
                Intent detailIntent = new Intent(context, AppSpecificActivity.class);
                detailIntent.putExtra("app_download_item", item);
                detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(detailIntent);
                break;

            case 3:
                if (!TextUtils.isEmpty(item.getRequestUrl())) {
                    Uri uri = Uri.parse(item.getRequestUrl());
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                    viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A URL that no activity can handle throws here, and the error is only logged.
                    try {
                        context.startActivity(viewIntent);
                    } catch (Exception e) {
                        AppLogger.logError("OperationGetResourceListManager", "uri error = " + e.toString());
                    }
                }
                break;

            case 4:
                if (!TextUtils.isEmpty(item.getRequestUrl())) {
                    SearchHandler handler = SearchEngineManager.getSearchHandler(context);
                    handler.setTitle(item.getDec());
                    handler.loadUrl(item.getRequestUrl());
                }
                break;

            case 5:
                DownloadStarter.start(context, item);
                break;

            default:
                break;
        }
    }

    /**
     * In debug mode a toast with the operation id appears before the null check, so it shows even
     * for a null item.
     */
    public static void performOperation(Context context, int operationId, AppDownloadItem item) {
        if (OperationDebugToast.isEnabled()) {
            OperationDebugToast.show(
                    context,
                    context.getString(StringIdManager.getInstance(context).getID("text_operation",
                            StringIdManager.ResIDType.STRING)) + operationId, "");

        }
        if (null == item) {
            return;
        }

        if (item.getResourceType() != 1) {
            dispatchShowType(context, item);
        } else {
            if (item.hasMarketList()) {
                // Markets are tried in list order, and the first one that matches any branch ends
                // the call: installed store app, then web link, then lead download. E.g. if the
                // first market is not installed, has no web link and getLeadDownload is true, its
                // download URL is downloaded and later markets are never tried.
                for (AppDownloadItem.MarketInfo marketInfo : item.getMarketList()) {
                    String marketPackage = marketInfo.marketPackageName;

                    String marketDownloadUrl = marketInfo.marketDownloadUrl;
                    String marketWebLink = marketInfo.marketWebLink;

                    if (SystemInfoUtils.isAppInstalled(context, marketPackage)) {
                        openMarket(context, marketPackage, item.getPackagename());
                        return;
                    } else if (marketWebLink != null && marketWebLink.length() > 0) {
                        openUrl(context, marketWebLink);
                        return;
                    } else if (item.getLeadDownload()) {
                        // The download uses the market's download URL and is saved under the
                        // version directory, with this app's application_name as file name, title
                        // and app name.
                        String filePath = StoragePathUtils.getVersionDir();
                        String appName = context.getString(context.getResources().getIdentifier("application_name",
                                "string", context.getPackageName()));
                        AppDownloadItem resourceItem = new AppDownloadItem();
                        resourceItem.setFilePath(filePath);
                        resourceItem.setRequestUrl(marketDownloadUrl);
                        resourceItem.setFileName(appName);
                        resourceItem.setTitle(appName);
                        resourceItem.setAppName(appName);
                        resourceItem.setResourceType(1);
                        DownloadStarter.start(context, resourceItem);
                        return;
                    }
                }
                // Reached only when no market matched, e.g. none installed, none with a web link
                // and lead download off.
                dispatchShowType(context, item);
            } else {
                dispatchShowType(context, item);
            }
        }
    }

    /**
     * Returns true only when startActivity did not throw.
     */
    private static boolean openUrl(Context context, String url) {
        boolean flag = false;
        try {
            Uri uri = Uri.parse(url);
            Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(myIntent);
            flag = true;
        } catch (Exception e) {

        }
        return flag;
    }

    private static boolean openMarket(Context context, String packageName, String appPackageName) {
        boolean flag = false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Asks the given store package to show the details page of appPackageName; setPackage
            // keeps other apps from handling the intent.
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(packageName);
            context.startActivity(intent);
            flag = true;
        } catch (Exception e) {

        }
        return flag;
    }

    /**
     * Builds the notification from legacy Notification fields and setLatestEventInfo with the
     * item's short and long description; tapping sends the same CLICK_NOTIFICATION broadcast with
     * the item as an extra.
     */
    static void showSimpleNotification(Context context, AppDownloadItem item) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        notification.icon = context.getResources().getIdentifier("spark_icon", "drawable", context.getPackageName());
        notification.tickerText = item.getDec();
        notification.when = System.currentTimeMillis();

        notification.defaults = Notification.DEFAULT_VIBRATE;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        Intent notificationIntent = new Intent();
        notificationIntent.setAction("com.jaldetro.ops.CLICK_NOTIFICATION");
        notificationIntent.putExtra("app_download_item", item);
        // The time-based request code and id keep each notification and its PendingIntent separate
        // instead of replacing earlier ones.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(),
                notificationIntent, 0);

        notification.setLatestEventInfo(context, item.getDec(), item.getLongdesc(), contentIntent);
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }

    private void startLoadTask() {
        // A new task is created each time because an AsyncTask instance can execute only once.
        new ResourceLoadTask(this).execute();
    }

    public final void addListener(OperationListener listener) {
        // Duplicates are detected with equals, so a listener is called once per load even if it is
        // added twice.
        if (listeners.contains(listener)) {
            return;
        }
        // 添加到容器中
        listeners.add(listener);
    }

    public final void removeListener(OperationListener listener) {
        listeners.remove(listener);
    }

    /** 请求更新列表数据 */
    public final void requestResources(HashMap<String, String> params) {
        // arg1 0 means the cache file is not forced out when this message is handled. What 1 reloads
        // 15 s later, so data the request saves to the cache file reaches the listeners.
        Message m = Message.obtain();
        m.what = 1;
        m.obj = params;
        m.arg1 = 0;
        // loadConfiguration runs synchronously here before the delayed reload is queued; the log
        // records how long it took.
        long begin = System.currentTimeMillis();
        loadConfiguration(params, false);
        long end = System.currentTimeMillis();
        long time = end - begin;
        AppLogger.logInfo("OperationGetResourceListManager", "TIME = " + time);

        handler.sendMessage(m);
    }

    public final boolean isCacheFilePresent() {
        AppLogger.logInfo("OperationGetResourceListManager", "file is = "
                + new File(appContext.getFilesDir(), configFileName).exists());

        AppLogger.logInfo("OperationGetResourceListManager", "path is = "
                + new File(appContext.getFilesDir(), configFileName).getAbsolutePath());

        // The path depends on configFileName, so the answer refers to the most recent
        // loadConfiguration call, or to the default name before any call.
        return new File(appContext.getFilesDir(), configFileName).exists();
    }

    /** 请求更新列表数据 */
    public final void refresh() {
        // Empty params give the file name "operation_config_file_<operationId>".
        requestResources(new HashMap<String, String>());
    }
}
