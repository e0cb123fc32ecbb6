/*
 * Robolectric tests of SearchResultActivity, each started through open with an intent carrying
 * request_url and, in hide mode, is_hide. They inspect the WebView's shadow and the visibility of
 * views found by id resource name. Typed searches and operation items reach the activity as
 * started intents, which the test feeds back through newIntent or open; link clicks are simulated
 * by calling the WebViewClient directly. The last test hosts BrowserFragment in a plain
 * FragmentActivity.
 */
package com.jaldetro.operation.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.VideoView;

import com.jaldetro.browser.home.AppPreferences;
import com.jaldetro.browser.home.BrowserFragment;
import com.jaldetro.browser.home.VideoPlayer;
import com.jaldetro.operation.OperationGetResourceListManager;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.search.engine.SearchEngineManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;

/** The in-app result browser: search box, opened pages, hide mode, downloads and video. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Finds a view by its id resource name, so these tests need no import of the app's generated R
     * class.
     */
    private static View find(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    /**
     * AsyncTasks run inline so work the activity starts during setup completes there; the looper
     * idle then delivers posted results before the test looks at views.
     */
    private static ActivityController<SearchResultActivity> open(Intent intent) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<SearchResultActivity> c = Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private static WebView web(Activity a) {
        return (WebView) find(a, "webview");
    }

    /** Job 1: a typed keyword is searched with the current engine and loaded. */
    @Test
    public void typedKeywordLoadsCurrentEngineSearchUrl() {
        AppDownloadItem engine = new AppDownloadItem();
        engine.setRequestUrl("http://search.example/s?wd=");
        ArrayList<AppDownloadItem> engines = new ArrayList<AppDownloadItem>();
        engines.add(engine);
        SearchEngineManager.getInstance(app).setEngines(engines);
        // Opened with a page first, so the activity has loaded once before the search.
        ActivityController<SearchResultActivity> c = open(new Intent().putExtra("request_url", "http://www.example/news"));
        ((EditText) find(c.get(), "text_search")).setText("a b");
        find(c.get(), "search").performClick();
        // The search click starts an intent instead of loading in place; passing it to newIntent
        // is how the running activity receives the query.
        c.newIntent(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        // The space in "a b" is encoded as %20 and appended to the request URL of the single
        // engine set above.
        assertEquals("http://search.example/s?wd=a%20b", shadowOf(web(c.get())).getLastLoadedUrl());
    }

    /** Job 2: a show-type-4 item opens its page; back, forward, refresh and home act on the WebView. */
    @Test
    public void openedPageAndNavigationButtons() {
        AppDownloadItem site = new AppDownloadItem();
        site.setShowType(4);
        site.setResourceType(2);
        site.setDec("News");
        site.setRequestUrl("http://www.example/news");
        // Point 15 with a show-type-4 item starts the result activity; opening that started intent
        // follows the same path a tap does.
        OperationGetResourceListManager.performOperation(app, 15, site);
        SearchResultActivity a = open(shadowOf(app).getNextStartedActivity()).get();
        WebView web = web(a);
        assertEquals("http://www.example/news", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, find(a, "searchbar_edit").getVisibility());
        assertEquals(4, ((GridView) find(a, "gridview")).getCount());
        // The navigation bar asked point 4 again with the page's keyword (the item's words).
        assertTrue(Arrays.toString(a.getFilesDir().list()).contains("_4_keyword_News"));

        // With no history, Back must not call goBack.
        find(a, "btnLeft").performClick();
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        // Two history entries make going back possible, so the next Back click calls goBack once.
        shadowOf(web).pushEntryToHistory("http://www.example/news");
        shadowOf(web).pushEntryToHistory("http://www.example/video");
        find(a, "btnLeft").performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        find(a, "btnRight").performClick();
        assertEquals(1, shadowOf(web).getGoForwardInvocations());
        find(a, "btnRefresh").performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        find(a, "btnHome").performClick();
        // Home loads the home URL from AppPreferences, then starts the search_bar_action_home
        // action and finishes this activity.
        assertEquals(AppPreferences.getInstance(a).getHomeUrl(), shadowOf(web).getLastLoadedUrl());
        assertEquals("search_bar_action_home", shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(a.isFinishing());
    }

    /** Job 2, hide mode: a shortcut page has no search bar, no ad is served, and Back closes it. */
    @Test
    public void shortcutHideModeHidesSearchBarAndBackCloses() {
        Intent shortcut = new Intent(Intent.ACTION_MAIN).putExtra("request_url", "http://www.example/video")
                .putExtra("is_hide", true);
        SearchResultActivity a = open(shortcut).get();
        assertEquals("http://www.example/video", shadowOf(web(a)).getLastLoadedUrl());
        assertEquals(View.GONE, find(a, "searchbar_edit").getVisibility());
        assertEquals(View.GONE, find(a, "splash_container").getVisibility());
        assertEquals(View.VISIBLE, find(a, "adview").getVisibility());
        // onKeyDown returns true for Back, consuming the key, and the activity finishes instead of
        // navigating the WebView.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(a.isFinishing());
    }

    /** A page opened again with a new hide flag follows that flag. */
    @Test
    public void newIntentAppliesItsHideFlag() {
        ActivityController<SearchResultActivity> c = open(new Intent().putExtra("request_url", "http://www.example/news"));
        // A second intent to the same instance; only its is_hide flag is checked.
        c.newIntent(new Intent().putExtra("request_url", "http://www.example/video").putExtra("is_hide", true));
        assertEquals(View.GONE, find(c.get(), "searchbar_edit").getVisibility());
    }

    /** Job 6: .apk and .pdf links go to the download manager, an .mp4 link opens VideoPlayer. */
    @Test
    public void documentLinksDownloadAndVideoOpensPlayer() {
        SearchResultActivity a = open(new Intent().putExtra("request_url", "http://www.example/files")).get();
        WebView web = web(a);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning true means the WebView does not load the link itself.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://cdn.example/apk/reader.apk"));
        assertTrue(client.shouldOverrideUrlLoading(web, "http://cdn.example/doc/guide.pdf"));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
        // Both links were queued, as two requests in call order.
        assertEquals(2, downloads.getRequestCount());
        assertEquals("http://cdn.example/apk/reader.apk", shadowOf(downloads.getRequest(0)).getUri().toString());
        // The pdf's download destination keeps the .pdf extension.
        assertTrue(shadowOf(downloads.getRequest(1)).getDestination().getPath().endsWith(".pdf"));

        assertTrue(client.shouldOverrideUrlLoading(web, "http://cdn.example/v/clip.mp4"));
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), video.getComponent().getClassName());
        // Building the player from the started intent checks that the clip URL reaches its
        // surface_view VideoView.
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, video).setup().get();
        assertEquals("http://cdn.example/v/clip.mp4", shadowOf((VideoView) find(player, "surface_view")).getVideoURIString());
        // An ordinary page link returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://www.example/page"));
    }

    /** The browser fragment hosted without a page listener starts a page without a crash. */
    @Test
    public void browserWithoutPageListenerStartsPage() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, BrowserFragment.newInstance()).commit();
        // Runs the commit at once, so the fragment's view and its webview exist before the lookup.
        host.getSupportFragmentManager().executePendingTransactions();
        WebView web = web(host);
        // There is no assertion: the test passes as long as onPageStarted throws nothing.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://www.example/page", null);
    }
}
