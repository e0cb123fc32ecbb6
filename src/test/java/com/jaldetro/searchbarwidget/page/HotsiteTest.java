/*
 * Tests the hot-site grid and the site chooser through a shared WebGridDataManager singleton: the
 * grid's adapter and SelectWebItemActivity both read the chosen sites from it. freshData clears
 * the singletons before each test so that every test starts with the seeded catalogue and nothing
 * chosen. Each test then taps tiles, rows or buttons and checks the chosen list, the intent that
 * was started or the latest toast. freshData and showGrid are public and static so that other
 * tests can reuse them.
 */
package com.jaldetro.searchbarwidget.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldetro.operation.StringIdManager;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.BitmapManager;
import com.jaldetro.searchbarwidget.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Hot-site grid (point 15) and the site chooser. */
@RunWith(RobolectricTestRunner.class)
public class HotsiteTest {
    private WebGridDataManager data;

    /** Fresh singletons for this test's application; the point-15 seed is loaded into prefs. */
    public static WebGridDataManager freshData() throws Exception {
        // For each class, any static field whose type is the class itself is set to null, so the
        // next getInstance builds a new instance bound to this test's Application instead of
        // reusing one left by an earlier test in the same sandbox.
        for (Class<?> c : new Class<?>[] {WebGridDataManager.class, StringIdManager.class, BitmapManager.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // AsyncTasks then run their background work on the calling thread, so the loads started by
        // getInstance complete synchronously.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        WebGridDataManager data = WebGridDataManager.getInstance(RuntimeEnvironment.getApplication());
        // Runs the results those tasks posted to the main thread, so the seed is in place when
        // data is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return data;
    }

    /** The grid as the main screen's page 0 (its layout) shows it, in a visible activity. */
    public static ExtensionWebGridView showGrid(Activity activity) {
        activity.setContentView(R.layout.fragment_main);
        shadowOf(Looper.getMainLooper()).idle();
        // The first child of the content frame is the root of fragment_main, and the grid is the
        // second child of that root's first child; if that layout changes, these casts fail.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (ExtensionWebGridView) ((ViewGroup) page.getChildAt(0)).getChildAt(1);
    }

    @Before
    public void setUp() throws Exception {
        data = freshData();
    }

    @Test
    public void gridShowsChosenSitesPlusAddTileAndOpensThem() {
        List<AppDownloadItem> catalogue = data.getWebGridItems();
        // The seeded catalogue holds six sites.
        assertEquals(6, catalogue.size());
        data.addItem(catalogue.get(0));
        Activity activity = Robolectric.setupActivity(Activity.class);
        ExtensionWebGridView grid = showGrid(activity);
        // One chosen site plus the trailing add tile makes 2 entries, and adding a second site
        // makes 3 without showing the grid again, so the adapter follows the data.
        assertEquals(2, grid.getAdapter().getCount());
        data.addItem(catalogue.get(1));
        assertEquals(3, grid.getAdapter().getCount());

        // With two sites chosen, position 2 is the add tile, which opens the chooser.
        grid.performItemClick(null, 2, 2);
        assertEquals(SelectWebItemActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Position 1 is the second chosen site, catalogue entry 1, and the opened intent carries
        // its address in request_url.
        grid.performItemClick(null, 1, 1);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://www.example/video", opened.getStringExtra("request_url"));
    }

    @Test
    public void chooserListsCatalogueAndRowTapTogglesSite() {
        SelectWebItemActivity activity = Robolectric.setupActivity(SelectWebItemActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // All six catalogue entries are listed; row 2 is not chosen yet, so its button reads Add.
        assertEquals(6, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(2, null, list);
        TextView button = (TextView) row.findViewById(R.id.add_delete);
        assertEquals("Add", button.getText().toString());

        // The same row is tapped twice: the first tap adds Shopping and relabels the button
        // Delete, and the second tap removes it again, leaving nothing chosen.
        list.performItemClick(row, 2, 2);
        assertEquals("Shopping", data.getCurrentItems().get(0).getAppName());
        assertEquals("Delete", button.getText().toString());
        list.performItemClick(row, 2, 2);
        assertTrue(data.getCurrentItems().isEmpty());
        assertEquals("Add", button.getText().toString());
    }

    @Test
    public void customSiteBecomesTileThatOpensInAppBrowser() {
        // A valid custom entry shows the success toast and is stored with the custom flag set.
        SelectWebItemActivity activity = addCustom("My site", "http://www.example/mine");
        assertEquals("Site added", ShadowToast.getTextOfLatestToast());
        AppDownloadItem item = data.getCurrentItems().get(0);
        assertTrue(item.getIsCustom());

        ExtensionWebGridView grid = showGrid(Robolectric.setupActivity(Activity.class));
        // The custom site is the only one chosen, so it sits at position 0; it opens in
        // SearchResultActivity with its own address, and the name field is empty again after the
        // add.
        grid.performItemClick(null, 0, 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.jaldetro.operation.search.SearchResultActivity", opened.getComponent().getClassName());
        assertEquals("http://www.example/mine", opened.getStringExtra("request_url"));
        assertEquals("", ((EditText) activity.findViewById(R.id.custom_name)).getText().toString());
    }

    @Test
    public void customSiteNeedsUrlAndNameAndMustBeNew() {
        // An address of only spaces counts as missing, and so does a name of only spaces; neither
        // entry is stored.
        addCustom("Name", "  ");
        assertEquals("Please enter the address", ShadowToast.getTextOfLatestToast());
        addCustom(" ", "http://www.example/a");
        assertEquals("Please enter the name", ShadowToast.getTextOfLatestToast());
        assertTrue(data.getCurrentItems().isEmpty());
        addCustom("A", "http://www.example/a");
        // Every call uses a new activity, so the duplicate is detected from the stored sites
        // rather than from the screen, and the count stays at 1.
        addCustom("A", "http://www.example/a");
        assertEquals("This site is already added", ShadowToast.getTextOfLatestToast());
        assertEquals(1, data.getCurrentItems().size());
    }

    private SelectWebItemActivity addCustom(String name, String url) {
        SelectWebItemActivity activity = Robolectric.setupActivity(SelectWebItemActivity.class);
        // The custom form is shown first, and the looper is idled so that it takes effect before
        // its fields are filled.
        activity.findViewById(R.id.custom_show).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText nameField = (EditText) activity.findViewById(R.id.custom_name);
        nameField.setText(name);
        ((EditText) activity.findViewById(R.id.custom_address)).setText(url);
        shadowOf(activity).setCurrentFocus(nameField);
        activity.findViewById(R.id.custom_add).performClick();
        return activity;
    }
}
