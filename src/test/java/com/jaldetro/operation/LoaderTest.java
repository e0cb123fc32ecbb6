/*
 * Robolectric tests that drive OperationGetResourceListManager for one point and check three
 * things: what its listener receives, what it writes to operation_config_file_<point> in the files
 * directory, and how PrefUtils decides that a request is due. Most tests start StandInServer, call
 * load to refresh a point, then poll through await until the recorder or the cache file reaches
 * the expected state. setUp drops the RequestManager singleton and tearDown resets the server's
 * static failStatus and stops it, so neither leaks into the next test. Further tests check the
 * refresh receivers the package manager resolves, launching a market web link, and the
 * BitmapManager cache keys.
 */
package com.jaldetro.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.BitmapManager;
import com.jaldetro.operation.appdownload.RequestManager;
import com.jaldetro.operation.utils.OperationUtils;
import com.jaldetro.operation.utils.PrefUtils;
import com.jaldetro.standin.StandInServer;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** Loading an operation point (raw seed, cache file, stand-in server), the refresh receivers, images. */
@RunWith(RobolectricTestRunner.class)
public class LoaderTest {

    /**
     * Robolectric gives each test a fresh application, so every cache file and preference written
     * here starts empty.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Keeps only the latest callback result; the fields are volatile so writes from any thread are
     * seen by the await polling loop.
     */
    static final class Recorder implements OperationListener {
        /**
         * Null until a load delivers a list, which the tests use as the not-yet-loaded signal; a
         * later callback replaces the whole list.
         */
        volatile ArrayList<AppDownloadItem> items;
        /**
         * Set by onLoadFailed and never cleared for the life of the recorder.
         */
        volatile boolean failed;

        public void onItemsLoaded(ArrayList<AppDownloadItem> loaded) {
            items = loaded;
        }

        public void onLoadFailed() {
            failed = true;
        }
    }

    /** A fresh Volley queue: a request whose reply an earlier test's looper reset dropped holds its URL's queue. */
    @Before
    public void setUp() {
        // The next RequestManager use then builds a new instance; the field name must match the
        // class's static field or ReflectionHelpers throws.
        ReflectionHelpers.setStaticField(RequestManager.class, "instance", null);
    }

    @After
    public void tearDown() {
        // Returns the static failStatus to the default 0 that the other tests run with; it is
        // static, so it would otherwise outlive the server.
        StandInServer.failStatus = 0;
        StandInServer.stop();
    }

    /** Runs the main looper (Volley replies, AsyncTask results, broadcasts) until done, 10 s at most. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round drains queued main-looper work, then sleeps 20 ms so background threads can
        // finish; the loop ends early once done holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Rechecked after the loop so a timeout fails the test instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /**
     * The listener is added before refresh so the first callback reaches it; the method returns at
     * once and results arrive later through the looper.
     */
    private Recorder load(int point) {
        Recorder recorder = new Recorder();
        OperationGetResourceListManager manager = new OperationGetResourceListManager(app, point);
        manager.addListener(recorder);
        manager.refresh();
        return recorder;
    }

    /**
     * Keeps list order, so assertions on the ids compare order as well as content.
     */
    private static List<String> ids(List<AppDownloadItem> items) {
        List<String> ids = new ArrayList<String>();
        for (AppDownloadItem item : items) {
            ids.add(item.getResourceId());
        }
        return ids;
    }

    /**
     * Reads the file under the same name the manager uses; a missing or unreadable file gives an
     * empty string, so await predicates read false instead of throwing.
     */
    private String cache(int point) {
        try {
            return new String(Files.readAllBytes(new File(app.getFilesDir(), "operation_config_file_" + point).toPath()));
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void firstRunShowsSeedThenRefreshShowsServerItems() throws Exception {
        StandInServer.start();
        Recorder first = load(28);
        // Waits for both the first list and the server reply saved to the cache ("n28-3" in the
        // file); the first list is the bundled seed, s28-1 and s28-2.
        await(() -> first.items != null && cache(28).contains("n28-3"));
        assertEquals(Arrays.asList("s28-1", "s28-2"), ids(first.items));

        // the manager reloads its cache file 15 s after the refresh: the same listener gets the server's list
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // first.items is replaced by the second callback; a size of 3 tells the server list apart
        // from the two-item seed.
        await(() -> first.items.size() == 3);
        assertEquals(Arrays.asList("n28-1", "n28-2", "n28-3"), ids(first.items));
        // The third item's request URL survives the save and reload round trip through the cache
        // file.
        assertEquals("https://search.example/web?q=", first.items.get(2).getRequestUrl());
    }

    @Test
    public void failingServerWithoutCacheReportsLoadFailed() throws Exception {
        StandInServer.start();
        // With every request answered 500 and no seed or cache for point 7, the manager has
        // nothing to deliver.
        StandInServer.failStatus = 500;
        Recorder recorder = load(7); // point 7 has no raw seed
        await(() -> recorder.failed);
        // Failure is reported without any items callback before it.
        assertNull(recorder.items);
    }

    @Test
    public void requestIsDueWhenTheCacheDurationHasPassed() {
        // No request time has been saved for point 1 yet, so a request is due.
        assertTrue(PrefUtils.isRequestDue(app, 1, false));
        PrefUtils.saveRequestTime(app, 1);
        assertFalse(PrefUtils.isRequestDue(app, 1, false));
        // Passing true gives "due" even right after a save.
        assertTrue(PrefUtils.isRequestDue(app, 1, true));
        // the bundled bbconfig/bvconfig are master/domestic: 30 s
        app.getSharedPreferences("operation_request_time", 0).edit()
                .putLong("1", System.currentTimeMillis() - 31000).commit();
        // A request time 31000 ms in the past exceeds the 30 s limit, so a request is due again.
        assertTrue(PrefUtils.isRequestDue(app, 1, false));
        // a release build keeps its data 6 h
        app.getSharedPreferences("preferences_build_branch", 0).edit()
                .putString("preferences_key_build_branch", "release").commit();
        // The same 31 s age lies well inside 6 h once the build branch reads release, so no
        // request is due.
        assertFalse(PrefUtils.isRequestDue(app, 1, false));
    }

    @Test
    public void cacheFileWithBomKeepsItemsBeforeTheFirstBadOne() throws Exception {
        // Fields shared by the valid show-type-4 entries; the entries differ only in res_id,
        // show_type and whether res_vc is present.
        String web = "\"show_type\":4,\"res_type\":2,\"res_vn\":\"\"";
        // The content starts with a byte-order mark, which the loader must get past before parsing
        // the JSON.
        OperationUtils.writeStringToFile(app, "\uFEFF{\"statuscode\":1,\"res_lst\":["
                + "{\"res_id\":\"a\"," + web + ",\"res_vc\":0},"
                + "{\"res_id\":\"unknown-show-type\",\"show_type\":9,\"res_type\":2,\"res_vc\":0,\"res_vn\":\"\"},"
                + "{\"res_id\":\"b\"," + web + ",\"res_vc\":0},"
                + "{\"res_id\":\"no-version-code\"," + web + "},"
                + "{\"res_id\":\"c\"," + web + ",\"res_vc\":0}]}", "operation_config_file_5");
        PrefUtils.saveRequestTime(app, 5); // not due: only the cache file is read
        Recorder recorder = load(5);
        await(() -> recorder.items != null);
        // The show_type 9 entry is dropped without ending the list, but the entry without res_vc
        // ends it, so "c" after it is lost.
        assertEquals(Arrays.asList("a", "b"), ids(recorder.items));
    }

    @Test
    public void refreshReceiversRefreshTheirPointsOnTheirActions() throws Exception {
        StandInServer.start();
        String[] receivers = {"com.jaldetro.operation.start.AdDataReciever",
                "com.jaldetro.searchbarwidget.hotword.OperationHotwordBarReceiver",
                "com.jaldetro.searchbarwidget.choosesearchbar.ChooseSearchReceiver",
                "com.jaldetro.searchbarwidget.more.OperationMoreBarReceiver",
                "com.jaldetro.searchbarwidget.navigationbar.OperationNavigationBarReceiver",
                "com.jaldetro.searchbarwidget.recommend.OperationRecommendBarReceiver",
                "com.jaldetro.searchbarwidget.hotappsbar.OperationHotAppsBarBarReceiver"};
        // The points these receivers must refresh between them; the check covers all points
        // together and does not pair a receiver with a point.
        int[] points = {17, 1, 28, 13, 4, 14, 18};
        // Each of the three actions must reach every listed receiver and refresh every point.
        for (String action : new String[]{ConnectivityManager.CONNECTIVITY_ACTION, Intent.ACTION_BOOT_COMPLETED,
                "com.jaldetro.ops.ACTION_WIDGET_BOOT_COMPLETE"}) {
            Set<String> declared = new HashSet<String>();
            for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(new Intent(action), 0)) {
                declared.add(info.activityInfo.name);
            }
            // The action string is the failure message, naming the action a receiver is not
            // declared for.
            assertTrue(action, declared.containsAll(Arrays.asList(receivers)));

            // Deleting the cache files and clearing the request times makes every point due, so
            // any file found afterwards came from this broadcast.
            for (int point : points) {
                new File(app.getFilesDir(), "operation_config_file_" + point).delete();
            }
            app.getSharedPreferences("operation_request_time", 0).edit().clear().commit();
            app.sendBroadcast(new Intent(action));
            // Server items are named n<point>-1, so a cache for point p that contains that quoted
            // id holds the server's reply.
            await(() -> Arrays.stream(points).allMatch(p -> cache(p).contains("\"n" + p + "-1\"")));
        }
    }

    @Test
    public void marketWebLinkOpensFromAnApplicationContext() {
        AppDownloadItem.MarketInfo market = new AppDownloadItem.MarketInfo();
        market.marketPackageName = "com.example.market";
        market.marketWebLink = "http://market.example/app";
        AppDownloadItem item = new AppDownloadItem();
        // Resource type 1 with one market entry; the application, not an activity, is the context
        // the launch goes through.
        item.setResourceType(1);
        item.setMarketList(new ArrayList<AppDownloadItem.MarketInfo>(Arrays.asList(market)));
        OperationGetResourceListManager.performOperation(app, 9, item);
        assertEquals("http://market.example/app", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    /**
     * True only once a BitmapDrawable with a non-null bitmap is set; any other drawable counts as
     * not shown.
     */
    private static boolean shown(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null;
    }

    @Test
    public void bitmapManagerShowsServerIconAndPresetAsset() throws Exception {
        StandInServer.start();
        // Clearing the memory and disk caches forces both images to be loaded anew rather than
        // taken from an earlier test.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        BitmapManager.getInstance(app).setDefaultBitmap(null); // other screens may have set one
        ImageView fetched = new ImageView(app);
        ImageView preset = new ImageView(app);
        BitmapManager.getInstance(app).display("http://cdn.example/icon/app-1.png", fetched);
        // listed in raw/pre_image_data: shown from the bundled asset
        BitmapManager.getInstance(app).display("http://cdn.example/icon/site-news.png", preset);
        await(() -> shown(fetched) && shown(preset));
        // Universal Image Loader memory keys are the load URI followed by "_" and the target size,
        // hence the trailing "_" in the checks.
        String keys = ImageLoader.getInstance().getMemoryCache().keys().toString();
        assertTrue(keys, keys.contains("http://cdn.example/icon/app-1.png_"));
        assertTrue(keys, keys.contains("assets://hotsite/site-news.png_"));
        assertFalse(keys, keys.contains("http://cdn.example/icon/site-news.png"));
        // images of one file name in two folders are cached apart
        BitmapManager.getInstance(app).saveToCache("http://cdn.example/banner/app-1.png");
        assertNotNull(BitmapManager.getInstance(app).readCachedBitmap("http://cdn.example/banner/app-1.png"));
        // Only the banner path was saved, so the icon path with the same file name reads null.
        assertNull(BitmapManager.getInstance(app).readCachedBitmap("http://cdn.example/icon/app-1.png"));
    }
}
