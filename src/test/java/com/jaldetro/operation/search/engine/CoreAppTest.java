package com.jaldetro.operation.search.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.search.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The search handler: searches with the current engine, keeps it across starts, goes home. */
@RunWith(RobolectricTestRunner.class)
public class CoreAppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static ArrayList<AppDownloadItem> engines() {
        ArrayList<AppDownloadItem> list = new ArrayList<AppDownloadItem>();
        for (String url : new String[] {"http://search.example/s?wd=", "http://www.example/search?q="}) {
            AppDownloadItem item = new AppDownloadItem();
            item.setRequestUrl(url);
            list.add(item);
        }
        return list;
    }

    @Test
    public void searchOpensCurrentEngineUrlInResultActivity() {
        SearchHandler handler = SearchEngineManager.getSearchHandler(app);
        handler.setEngines(engines());
        handler.search("a b");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://search.example/s?wd=a%20b", started.getStringExtra("request_url"));
        assertFalse(started.hasExtra("is_hide"));
        assertEquals("a b", handler.getKeyword());
    }

    @Test
    public void currentEngineSurvivesNewInstance() {
        SearchHandler handler = SearchEngineManager.getSearchHandler(app);
        handler.setEngines(engines());
        handler.setCurrentEngine(handler.getEngines().get(1));
        SearchHandler restarted = new SearchHandler(app, null);
        restarted.setEngines(engines());
        assertEquals(1, restarted.getEngineIndex(restarted.getCurrentEngine()));
    }

    @Test
    public void resetSearchForgetsKeywordAndGoesHome() {
        SearchHandler handler = SearchEngineManager.getSearchHandler(app);
        handler.setQuery("a");
        handler.resetSearch();
        assertNull(handler.getKeyword());
        assertEquals("search_bar_action_home", shadowOf(app).getNextStartedActivity().getAction());
    }
}
