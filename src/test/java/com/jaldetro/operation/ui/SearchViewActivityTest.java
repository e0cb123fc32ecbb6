/*
 * Robolectric tests of SearchViewActivity and WebViewActivity. SearchViewActivity loads a fixed
 * start page and turns a typed query into a URL that it passes to WebViewActivity in the "link"
 * extra. The tests call WebViewClient callbacks by hand and check the visibility of status,
 * webview and error_msg, found by id name. They also cover the offline path, where no page loads
 * and a toast appears.
 */
package com.jaldetro.operation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the web search page and the link viewer. */
@RunWith(RobolectricTestRunner.class)
public class SearchViewActivityTest {

    private static View find(android.app.Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    @Test
    public void searchPageLoadsStartPageAndOpensQueryInLinkViewer() {
        SearchViewActivity page = Robolectric.buildActivity(SearchViewActivity.class).setup().get();
        WebView web = (WebView) find(page, "webview");
        assertEquals("http://m.baidu.com/?from=YOUR_FROM_ID", shadowOf(web).getLastLoadedUrl());

        ((EditText) find(page, "text_search")).setText("a b");
        find(page, "search").performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // "a b" becomes word=a%20b, followed by the same from parameter the start page carries.
        assertEquals("http://m.baidu.com/s?word=a%20b&from=YOUR_FROM_ID", next.getStringExtra("link"));

        WebViewActivity viewer = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals(next.getStringExtra("link"), shadowOf((WebView) find(viewer, "webview")).getLastLoadedUrl());
    }

    @Test
    public void loadErrorShowsErrorViewAndTapRetries() {
        Intent start = new Intent().putExtra("link", "http://www.example/page");
        WebViewActivity viewer = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();
        WebView web = (WebView) find(viewer, "webview");
        WebViewClient client = shadowOf(web).getWebViewClient();
        // An error followed by onPageFinished: the error state must outlast the finish callback,
        // so the WebView stays hidden.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", "http://www.example/page");
        client.onPageFinished(web, "http://www.example/page");
        assertEquals(View.VISIBLE, find(viewer, "status").getVisibility());
        assertTrue(web.getVisibility() != View.VISIBLE);
        assertEquals(viewer.getString(viewer.getResources().getIdentifier("search_error_message", "string",
                viewer.getPackageName())), ((TextView) find(viewer, "error_msg")).getText().toString());

        // Tapping parent clears the error view and retries; the next finished load shows the
        // WebView again.
        find(viewer, "parent").performClick();
        assertEquals(View.GONE, find(viewer, "status").getVisibility());
        client.onPageFinished(web, "http://www.example/page");
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void offlineSearchPageShowsErrorAndToast() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // A null active network makes the device offline before the activity is created, so
        // creation takes the offline branch.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SearchViewActivity page = Robolectric.buildActivity(SearchViewActivity.class).setup().get();
        assertEquals(View.VISIBLE, find(page, "status").getVisibility());
        assertEquals(null, shadowOf((WebView) find(page, "webview")).getLastLoadedUrl());
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
    }
}
