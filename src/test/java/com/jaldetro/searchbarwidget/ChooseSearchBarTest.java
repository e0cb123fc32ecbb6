/*
 * Exercises the engine bar view and ChooseEngineActivity, which both work on the shared
 * SearchHandler that SearchEngineManager hands out. showBar inflates the bar into a host activity
 * and runs its background load synchronously, which fills the engine list. The order of steps
 * matters: a chooser opened before any bar has loaded has nothing to list. Searches are observed
 * as started activities carrying a "request_url" extra, and the engine icon as the URI the image
 * loader holds for the icon view while loading is paused.
 */
package com.jaldetro.searchbarwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.search.engine.SearchEngineManager;
import com.jaldetro.operation.search.engine.SearchHandler;
import com.jaldetro.searchbarwidget.choosesearchbar.ChooseSearchBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

/** The engine bar (operation point 28) and the engine chooser. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSearchBarTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Resolves the id by name through getIdentifier against the view's own package, so views can
     * be found from plain string names.
     */
    private static View find(View v, String id) {
        return v.findViewById(v.getResources().getIdentifier(id, "id", v.getContext().getPackageName()));
    }

    /** The bar as the main screen's layout includes it; it loads point 28 (the bundled seed). */
    private static ChooseSearchBar showBar(Activity host) {
        // Swapping the AsyncTask executor for a direct Runnable::run makes the bar's load run on
        // the calling thread. Idling the main looper then delivers its result before the bar is
        // returned, so callers see a filled engine list.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ChooseSearchBar bar = (ChooseSearchBar) LayoutInflater.from(host).inflate(R.layout.choose_search_bar, null);
        host.setContentView(bar);
        shadowOf(Looper.getMainLooper()).idle();
        return bar;
    }

    /** The image the bar's engine icon is loading (UIL's key: URL plus view size; loads are paused). */
    private static String iconUrl(ChooseSearchBar bar) {
        // The loading URI is only there while the load is still pending, which is why the test
        // that reads it pauses the image loader first.
        return ImageLoader.getInstance().getLoadingUriForView((ImageView) find(bar, "choose_search_engine"));
    }

    /** Job 3: the chooser is empty before point 28 loads, then lists its engines, the current one checked; a tap makes it current for good. */
    @Test
    public void chooserChecksCurrentEngineAndKeepsTappedOne() {
        ChooseEngineActivity early = Robolectric.setupActivity(ChooseEngineActivity.class);
        // No bar has loaded yet in this test, so the chooser's list has zero rows.
        assertEquals(0, ((ListView) early.findViewById(R.id.choose_listview)).getCount());
        showBar(Robolectric.setupActivity(Activity.class));
        SearchHandler handler = SearchEngineManager.getInstance(app);
        List<AppDownloadItem> engines = handler.getEngines();
        // Making the second engine current before the chooser opens lets the check mark be
        // asserted on row 1, with row 0 unchecked.
        handler.setCurrentEngine(engines.get(1));
        ChooseEngineActivity chooser = Robolectric.setupActivity(ChooseEngineActivity.class);
        ListView list = (ListView) chooser.findViewById(R.id.choose_listview);
        // populateItems lays the adapter's rows out as child views so getChildAt can return them.
        shadowOf(list).populateItems();
        assertEquals(engines.size(), list.getCount());
        assertEquals(View.INVISIBLE, find(list.getChildAt(0), "choose_popup_select").getVisibility());
        assertEquals(View.VISIBLE, find(list.getChildAt(1), "choose_popup_select").getVisibility());

        shadowOf(list).performItemClick(0);
        assertTrue(chooser.isFinishing());
        // Reading the engine back through init, and not through the handler already held, shows
        // that the tapped choice was kept beyond that in-memory object.
        assertEquals(engines.get(0), SearchEngineManager.init(app, null).getCurrentEngine());
    }

    /** Job 4: the bar shows the engine's icon, searches each query alone and encoded (button or keyboard), and shows a newly chosen engine. */
    @Test
    public void engineBarSearchesEachQueryAloneAndShowsChosenEngine() {
        // Pausing keeps the icon request pending so iconUrl can read its URI. The resume in
        // finally restores loading even when an assertion fails.
        ImageLoader.getInstance().pause();
        // the icon load stays pending for the test, and other tests load images again
        try {
            ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
            ChooseSearchBar bar = showBar(host.get());
            SearchHandler handler = SearchEngineManager.getSearchHandler(app);
            assertEquals(View.VISIBLE, bar.getVisibility());
            assertTrue(iconUrl(bar).startsWith("http://cdn.example/icon/engine-one.png"));
            EditText box = (EditText) find(bar, "text_choose_search");
            for (String query : new String[] {"ab", "c d"}) {
                box.setText(query);
                find(bar, "choose_search").performClick();
                Intent page = shadowOf(app).getNextStartedActivity();
                // Each query yields its own URL with only that query appended, so "c d" gives
                // ...wd=c%20d with nothing carried over from "ab".
                assertEquals("http://search.example/s?wd=" + query.replace(" ", "%20"), page.getStringExtra("request_url"));
            }
            box.setText("c++");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // "c++" is percent-encoded with each plus becoming %2B, giving wd=c%2B%2B. The
            // keyboard search action takes the same path as the button.
            assertEquals("http://search.example/s?wd=c%2B%2B", shadowOf(app).getNextStartedActivity().getStringExtra("request_url"));

            find(bar, "choose_search_show").performClick();
            Intent chooser = shadowOf(host.get()).getNextStartedActivity();
            ListView list = (ListView) Robolectric.buildActivity(ChooseEngineActivity.class, chooser).setup().get()
                    .findViewById(R.id.choose_listview);
            shadowOf(list).populateItems();
            shadowOf(list).performItemClick(1);
            // Regaining window focus is what makes the bar take up the newly chosen engine and
            // start loading its icon, which the next two lines check.
            host.windowFocusChanged(true);
            assertEquals(handler.getEngines().get(1), handler.getCurrentEngine());
            assertTrue(iconUrl(bar).startsWith("http://cdn.example/icon/engine-two.png"));
        } finally {
            ImageLoader.getInstance().resume();
        }
    }
}
