/*
 * Drives the search-bar widget through its provider and update service the way a launcher would.
 * addWidget creates a widget with the shadowed manager, runs the service that this starts by hand
 * and waits until the service has loaded its words; then each test reads the widget's latest
 * RemoteViews through the shadow. rotate advances the main looper by 3 s, which moves the shown
 * keyword pair on by one word. Because the views reflect only the latest update, a test reads them
 * again after each rotate.
 */
package com.jaldetro.searchbarwidget.searchbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.update.UpdateHelper;
import com.jaldetro.operation.utils.PrefUtils;
import com.jaldetro.searchbarwidget.R;
import com.jaldetro.searchbarwidget.SearchBarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetManagerShadow.class)
public class SearchBarWidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowAppWidgetManager widgets;
    private int widgetId;
    private ServiceController<SearchBarWidgetUpdateService> service;

    /** Adds the widget as a launcher does, runs the service it starts and waits for the first words. */
    private void addWidget() throws InterruptedException {
        // UpdateHelper's static provider is cleared so that no value from an earlier test carries
        // over.
        ReflectionHelpers.setStaticField(UpdateHelper.class, "provider", null);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creating the widget delivers onUpdate to the provider, which is expected to start
        // SearchBarWidgetUpdateService; the assert checks this before the service is run.
        widgetId = widgets.createWidget(SearchBarWidget.class, R.layout.search_bar_widget);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SearchBarWidgetUpdateService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(SearchBarWidgetUpdateService.class, started).create().startCommand(0, 1);
        // Polls up to 500 times at 10 ms, about 5 s, until the service has its words; the real
        // sleep lets the background load run and idle runs what it posts. If nothing loads in
        // time, the loop ends and the later asserts fail.
        for (int i = 0; i < 500 && service.get().words == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One rotation puts the first pair on screen.
        rotate();
    }

    private void rotate() {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private View view(int id) {
        return widgets.getViewFor(widgetId).findViewById(id);
    }

    private String word(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void addedWidgetShowsTwoWordsOfPointOneThenTheNextAndOpensTheSearchScreen() throws Exception {
        addWidget();
        assertEquals(View.VISIBLE, view(R.id.search_keyword_part).getVisibility());
        // Traced: the point has six words, Weather, Football, Movies, … Travel; the first rotate
        // shows words 1 and 2, four more show words 5 and 6, and slot 2 wraps round to Weather.
        assertEquals("Weather", word(R.id.search_keyword_1));
        assertEquals("Football", word(R.id.search_keyword_2));
        rotate();
        assertEquals("Football", word(R.id.search_keyword_1));
        assertEquals("Movies", word(R.id.search_keyword_2));
        for (int i = 0; i < 4; i++) {
            rotate();
        }
        assertEquals("Travel", word(R.id.search_keyword_1));
        assertEquals("Weather", word(R.id.search_keyword_2));

        // Tapping the bar outside the keywords opens SearchBarActivity.
        view(R.id.search_part).performClick();
        assertEquals(SearchBarActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappedKeywordIsActedOn() throws Exception {
        addWidget();
        view(R.id.search_keyword_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The tapped second keyword, Football, leads to a search whose request_url carries
        // football as the wd value.
        assertEquals("http://search.example/s?wd=football", opened.getStringExtra("request_url"));
    }

    @Test
    public void updateBadgeShowsOnlyWhenAStoredUpdateIsNewerAndDue() throws Exception {
        addWidget();
        // No update is stored at first, so the badge is hidden.
        assertEquals(View.GONE, view(R.id.update).getVisibility());
        AppDownloadItem update = new AppDownloadItem();
        // A stored update with version code 2 makes the badge visible on the next rotate.
        update.setVersionCode(2);
        PrefUtils.saveUpdateItem(app, update);
        rotate();
        assertEquals(View.VISIBLE, view(R.id.update).getVisibility());

        // Storing the current time under key "7" in show_update makes the badge hide again on the
        // following rotate.
        app.getSharedPreferences("show_update", 0).edit().putLong("7", System.currentTimeMillis()).commit();
        rotate();
        assertEquals(View.GONE, view(R.id.update).getVisibility());
    }

    @Test
    public void removedWidgetStopsTheServiceWhichNoLongerUpdates() throws Exception {
        addWidget();
        Intent deleted = new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The delete broadcast goes straight to the provider, which must stop the update service,
        // as the assert on the next stopped service checks.
        widgets.getAppWidgetProviderFor(widgetId).onReceive(app, deleted);
        assertEquals(SearchBarWidgetUpdateService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The handler is kept so its queue can still be checked after the service is destroyed.
        Handler handler = service.get().handler;
        // the server's words are cached before the loader's reload, queued 15 s after the refresh, runs
        Files.write(new File(app.getFilesDir(), "operation_config_file_1").toPath(), ("{\"statuscode\":1,\"res_lst\":"
                + new String(Files.readAllBytes(Paths.get("stubs/data/1.json")), "UTF-8") + "}").getBytes("UTF-8"));
        service.destroy();

        // After destroy, neither message 0 nor message 1 may remain queued.
        assertFalse(handler.hasMessages(0) || handler.hasMessages(1));
        // Sixty seconds of looper time is well past the 15 s delay, so any update left scheduled
        // would have run.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        CountDownLatch reloaded = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks in order, so this latch opens only after any reload already
        // queued there has finished; idle then runs what that reload posted.
        AsyncTask.SERIAL_EXECUTOR.execute(reloaded::countDown);
        reloaded.await();
        shadowOf(Looper.getMainLooper()).idle();
        // Weather is still in slot 1, as addWidget left it: neither a rotation nor a redraw from
        // the cached words reached the widget.
        assertEquals("Weather", word(R.id.search_keyword_1));
    }
}
