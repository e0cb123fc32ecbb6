/*
 * Runs under Robolectric against the application context and checks results through shadows.
 * Started activities are read with getNextStartedActivity, and installed apps are faked through
 * the shadow package manager. The item helper builds minimal items with a fixed package name and
 * an empty banner URL, and perform always acts under point 14.
 */
package com.jaldetro.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.search.SearchResultActivity;
import com.jaldetro.operation.ui.AppSpecificActivity;
import com.jaldetro.operation.ui.RecommandDialogActivity;
import com.jaldetro.operation.ui.WarningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.ArrayList;

/** The point list store, performOperation's dispatch and market routing, the loader's type filter. */
@RunWith(RobolectricTestRunner.class)
public class CoreModelTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static AppDownloadItem item(int showType, int resourceType, String url) {
        AppDownloadItem item = new AppDownloadItem();
        item.setShowType(showType);
        item.setResourceType(resourceType);
        item.setRequestUrl(url);
        item.setPackagename("com.app.example");
        item.setBannerUrl("");
        return item;
    }

    /**
     * Returns the next activity start recorded on the application, so each call must start exactly
     * one activity or a later assertion reads the wrong intent.
     */
    private Intent perform(AppDownloadItem item) {
        OperationGetResourceListManager.performOperation(app, 14, item);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void listStoreKeepsItemsAndReportsOnlyChanges() {
        AppDownloadItemList store = new AppDownloadItemList(app, 99);
        final int[] changes = {0};
        store.setChangeListener(new OnListChangedListener() {
            public void onChanged() {
                changes[0]++;
            }
        });
        ArrayList<AppDownloadItem> items = new ArrayList<AppDownloadItem>();
        items.add(item(4, 2, "http://a.example/"));
        store.onItemsLoaded(items);
        // A copy with equal items counts as no change: after two loads of the same content the
        // listener has fired only once.
        store.onItemsLoaded(new ArrayList<AppDownloadItem>(items));
        assertEquals(1, changes[0]);
        // A second store with the same ID 99 reads back the saved list, compared element by
        // element with List equality.
        assertEquals(items, new AppDownloadItemList(app, 99).getCachedItems());
        items.add(item(3, 2, "http://b.example/"));
        // The added item makes the list differ, so the count reaches 2, and a fresh store sees
        // saved items.
        store.onItemsLoaded(items);
        assertEquals(2, changes[0]);
        assertTrue(new AppDownloadItemList(app, 99).hasItems());
    }

    @Test
    public void performOperationDispatchesEachShowType() {
        AppDownloadItem dialog = item(1, 3, "http://f.example/a.ttf");
        Intent started = perform(dialog);
        assertEquals(RecommandDialogActivity.class.getName(), started.getComponent().getClassName());
        // The dialog intent carries an item equal to the one performed, under the extra
        // app_download_item.
        assertEquals(dialog, started.getSerializableExtra("app_download_item"));
        assertEquals(AppSpecificActivity.class.getName(), perform(item(2, 3, "http://f.example/b.ttf")).getComponent().getClassName());
        // Show type 3 opens the URL with ACTION_VIEW, and show type 4 opens SearchResultActivity
        // with the URL as request_url.
        started = perform(item(3, 2, "http://page.example/x"));
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://page.example/x", started.getDataString());
        started = perform(item(4, 2, "http://page.example/y"));
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://page.example/y", started.getStringExtra("request_url"));
        // the default Robolectric network is mobile data: the download asks first
        started = perform(item(5, 3, "http://f.example/c.ttf"));
        assertEquals(WarningActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("warning_type", 0));
    }

    @Test
    public void appsGoToAnInstalledMarketOrItsWebLink() {
        // This app item has two markets: the first is not installed and has an empty web link.
        AppDownloadItem app1 = item(2, 1, "http://dl.example/app.apk");
        AppDownloadItem.MarketInfo absent = new AppDownloadItem.MarketInfo();
        absent.marketPackageName = "com.absent.market";
        absent.marketWebLink = "";
        AppDownloadItem.MarketInfo market = new AppDownloadItem.MarketInfo();
        market.marketPackageName = "com.market.example";
        market.marketWebLink = "http://market.example/app";
        ArrayList<AppDownloadItem.MarketInfo> markets = new ArrayList<AppDownloadItem.MarketInfo>();
        markets.add(absent);
        markets.add(market);
        app1.setMarketList(markets);
        // With neither market installed, the intent's data is the second market's web link.
        assertEquals("http://market.example/app", perform(app1).getDataString());

        // installed = launchable, as SystemInfoUtils.isAppInstalled checks
        ComponentName launcher = new ComponentName("com.market.example", "com.market.example.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        // Once the second market is launchable, the intent opens market details for the app's
        // package and is bound to that market's package.
        Intent started = perform(app1);
        assertEquals("market://details?id=com.app.example", started.getDataString());
        assertEquals("com.market.example", started.getPackage());
    }

    @Test
    public void loaderDropsUnsupportedTypePairs() throws Exception {
        // Each pair is show_type,res_type and also serves as the resource ID, so the kept IDs show
        // which pairs survived.
        String[] pairs = {"4,2", "4,1", "1,2", "6,1", "2,4", "5,3", "3,1"};
        StringBuilder json = new StringBuilder("{\"res_lst\":[");
        for (String pair : pairs) {
            String[] t = pair.split(",");
            json.append("{\"res_vc\":1,\"res_vn\":\"1\",\"res_id\":\"").append(pair).append("\",\"show_type\":")
                    .append(t[0]).append(",\"res_type\":").append(t[1]).append("},");
        }
        // Drops the trailing comma before the array is closed.
        json.setLength(json.length() - 1);
        FileOutputStream out = new FileOutputStream(app.getFilesDir() + "/filter_test");
        out.write(json.append("]}").toString().getBytes("UTF-8"));
        out.close();
        ArrayList<String> kept = new ArrayList<String>();
        // Reads the file back through CacheResourceReader. Only 4,2, 5,3 and 3,1 may survive, in
        // their input order.
        for (AppDownloadItem loaded : new CacheResourceReader(null).loadItems(app, "filter_test", 3)) {
            kept.add(loaded.getResourceId());
        }
        assertEquals("[4,2, 5,3, 3,1]", kept.toString());
    }
}
