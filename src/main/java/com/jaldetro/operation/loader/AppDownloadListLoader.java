/*
 * Turns a JSON download list stored in the app's files directory into AppDownloadItem objects.
 * loadItems reads the whole file as UTF-8, parses the "res_lst" array, fills one item per entry
 * with parseMarketList supplying its market list, and keeps only entries whose show and resource
 * types pass SupportedTypes and FilterTable.SUPPORT_TABLE. It is synchronized, so calls on one
 * loader run one at a time. Errors are printed, not thrown, so callers get a list that may be
 * partial or empty.
 */
package com.jaldetro.operation.loader;

import android.content.Context;
import android.content.res.Resources;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.AppDownloadManager;
import com.jaldetro.operation.constants.FilterTable;
import com.jaldetro.operation.constants.SupportedTypes;
import com.jaldetro.operation.utils.AppLogger;
import com.jaldetro.operation.utils.FileUtils;
import com.jaldetro.operation.utils.StoragePathUtils;
import com.jaldetro.operation.utils.SystemInfoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Abstract app download list loader, reads the items from a JSON file in the app's files dir.
 *
 */
public abstract class AppDownloadListLoader {

    /**
     * Builds one MarketInfo per element of "mkt_lst", reading package name, download URL and web
     * link with optString; a null array gives an empty list.
     */
    private static ArrayList<AppDownloadItem.MarketInfo> parseMarketList(JSONArray array) {
        ArrayList<AppDownloadItem.MarketInfo> result = new ArrayList<AppDownloadItem.MarketInfo>();

        if (array != null) {
            int len = array.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = array.optJSONObject(i);
                AppDownloadItem.MarketInfo item = new AppDownloadItem.MarketInfo();
                item.marketPackageName = obj.optString("mkt_pkgname");
                item.marketDownloadUrl = obj.optString("mkt_dlurl");
                item.marketWebLink = obj.optString("mkt_weblink");
                result.add(item);
            }
        }

        return result;
    }

    /**
     * @param context the context
     * @param importFilename import file name
     * @param yyid yyid
     * @return all <tt>AppDownloadItem</tt>
     */
    public synchronized final ArrayList<AppDownloadItem> loadItems(Context context, String importFilename, int yyid) {
        long starttime = System.currentTimeMillis();
        StringBuffer jsonstring = new StringBuffer();
        ArrayList<AppDownloadItem> result = new ArrayList<AppDownloadItem>();
        InputStream is = null;
        BufferedReader br = null;
        try {
            // The file is read from the app's private files directory; a missing file throws
            // FileNotFoundException, an IOException, so the method returns an empty list.
            File file = new File(context.getFilesDir(), importFilename);
            is = new FileInputStream(file);
            br = new BufferedReader(new InputStreamReader(is, "utf-8"));
            char[] buffer = new char[1024];
            // Reads 1024 chars at a time until read returns -1 at the end of the stream.
            for (int read = 0; (read = br.read(buffer)) > 0;) {
                jsonstring.append(new String(buffer, 0, read));
            }

            String js = jsonstring.toString();
            if (!(js == null || js.length() == 0)) {
                // A leading byte-order mark U+FEFF would make the JSONObject constructor fail,
                // since the text must begin with "{", so it is stripped first.
                if (js.startsWith("\uFEFF")) {
                    js = js.substring(1);
                }

                JSONObject rootobj = new JSONObject(js);
                JSONArray array = rootobj.optJSONArray("res_lst");
                int len = array.length();
                JSONObject obj = null;
                long tmptime = System.currentTimeMillis();
                for (int i = 0; i < len; i++) {
                    obj = array.optJSONObject(i);

                    AppDownloadItem item = new AppDownloadItem();
                    item.setYyid(yyid);
                    // The raw "res_sz" byte count is stored as the string
                    // SystemInfoUtils.formatSize makes of it.
                    item.setAppSize(SystemInfoUtils.formatSize(obj.optLong("res_sz")));
                    item.setResourceId(obj.optString("res_id"));
                    item.setAppName(obj.optString("res_ttl"));
                    item.setPackagename(obj.optString("res_pkgnm"));
                    item.setDec(obj.optString("short_desc"));
                    item.setRequestUrl(obj.optString("res_link"));
                    item.setAppIconUrl(obj.optString("icon_link"));
                    item.setShowType(obj.optInt("show_type"));
                    item.setLongdesc(obj.optString("long_desc"));
                    // Every loaded item gets item type 2 and the app-icon directory as its file
                    // path.
                    item.setItemType(2);
                    item.setExtra(obj.optString("extra"));
                    item.setFilePath(StoragePathUtils.getAppIconDir(context));

                    String banners = obj.optString("scrshots_link");
                    // A blank value or the literal text "null" means no screenshots; otherwise the
                    // ";"-separated links become the banners array, e.g. "a.png;b.png" gives two
                    // entries.
                    if (FileUtils.isBlank(banners) || banners.equals("null")) {
                        item.setBanners(null);
                    } else {
                        item.setBanners(banners.split(";"));
                    }

                    item.setBannerUrl(obj.optString("banner_link"));
                    item.setDownloadTimes(obj.optString("dl_times"));
                    item.setIsApp(obj.optInt("op_strength"));
                    item.setResourceType(obj.optInt("res_type"));
                    item.setExtraIntent(obj.optString("hdlr_intent"));

                    item.setMarketList(parseMarketList(obj.optJSONArray("mkt_lst")));

                    item.setLeadDownload(obj.optBoolean("dl_guider"));

                    // Unlike the opt calls, getInt and getString throw when "res_vc" or "res_vn"
                    // is missing or not convertible; that ends the whole loop, and the catch below
                    // returns only the items added before that entry.
                    item.setVersionCode(obj.getInt("res_vc"));
                    item.setVersionName(obj.getString("res_vn"));
                    // Only the value 1 turns on notification-bar use.
                    item.setUseNotificationBar(obj.optInt("noti_bar") == 1);
                    item.sethLight(obj.optInt("h_light"));

                    AppDownloadManager.getInstance(context);
                    // A package that already has a launch intent gets item state 9 before
                    // filtering.
                    if (AppDownloadManager.getLaunchIntent(item.getPackagename()) != null) {
                        item.setItemState(9);
                    }

                    // Arrays.binarySearch returns a negative index when the type is absent and
                    // expects both SupportedTypes arrays sorted ascending; unsupported entries are
                    // skipped without logging.
                    if (Arrays.binarySearch(SupportedTypes.RESOURCE_TYPES, item.getResourceType()) < 0
                            || Arrays.binarySearch(SupportedTypes.SHOW_TYPES, item.getShowType()) < 0)
                        continue;

                    // the table is indexed by show type and resource type, both starting at 1
                    if (FilterTable.SUPPORT_TABLE[item.getShowType() - 1][item.getResourceType() - 1] == 0) {
                        // Entries whose table cell is 0 are logged at debug level and skipped.
                        AppLogger.logDebug("UpdateAppDownloadList", "Pipe id = " + yyid);
                        AppLogger.logDebug("UpdateAppDownloadList", "OpsRes: id = " + item.getResourceId());
                        AppLogger.logDebug("UpdateAppDownloadList", "        dec = " + item.getDec());
                        AppLogger.logDebug("UpdateAppDownloadList", "        showType = " + item.getShowType());
                        AppLogger.logDebug("UpdateAppDownloadList", "        resourceType = " + item.getResourceType());
                        AppLogger.logDebug("UpdateAppDownloadList", "is not supported, has been filtered");
                        continue;
                    }

                    result.add(item);
                }

                // Logs the time spent in the loop and the total time since the method started,
                // both in milliseconds.
                AppLogger.logInfo("UpdateAppDownloadList", "operation = " + yyid + " time = " + (System.currentTimeMillis() - tmptime) + " alltime = " + (System.currentTimeMillis() - starttime));
            }

        } catch(Resources.NotFoundException nfe) {
            // Every failure is printed instead of thrown, so the caller gets the list as it stood,
            // empty if parsing never started.
            nfe.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both closes run whether parsing succeeded or not; an IOException while closing is
            // only printed.
            try {
                if (is != null)
                    is.close();
                if (br != null)
                    br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

}
