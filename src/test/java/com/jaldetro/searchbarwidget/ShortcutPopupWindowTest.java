/*
 * Tests the popup that a long press on a web grid tile opens, with its shortcut, rename and delete
 * buttons. setUp fills the grid data with the first web grid item ("News"), a custom site ("Mine")
 * and a show-type-2 item ("App"), in that order, then shows the grid in an activity. Shortcuts are
 * observed as INSTALL_SHORTCUT broadcasts and toasts. Rename and delete go through dialogs and are
 * checked against the data manager's current items and the grid adapter.
 */
package com.jaldetro.searchbarwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.searchbarwidget.page.ExtensionWebGridView;
import com.jaldetro.searchbarwidget.page.WebGridDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The tile popup: launcher shortcut, rename and delete. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutPopupWindowTest {
    private Application app;
    private WebGridDataManager data;
    private ExtensionWebGridView grid;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        data = com.jaldetro.searchbarwidget.page.HotsiteTest.freshData();
        data.addItem(data.getWebGridItems().get(0));
        AppDownloadItem custom = new AppDownloadItem();
        custom.setAppName("Mine");
        custom.setIsCustom(true);
        custom.setRequestUrl("http://www.example/mine");
        custom.setShowType(4);
        data.addItem(custom);
        // This show-type-2 tile at position 2 is the one for which a shortcut is refused with a
        // toast.
        AppDownloadItem detail = new AppDownloadItem();
        detail.setAppName("App");
        detail.setShowType(2);
        detail.setRequestUrl("http://www.example/app");
        detail.setAppIconUrl("http://cdn.example/icon/app.png");
        data.addItem(detail);
        grid = com.jaldetro.searchbarwidget.page.HotsiteTest.showGrid(Robolectric.setupActivity(Activity.class));
    }

    /** Long-presses tile i and taps the popup button. */
    private void popup(int position, int button) {
        // Calls the long-click listener directly with the tile's child view. The popup is the
        // latest PopupWindow, and idling the looper lets the button's posted work, such as dialogs
        // and toasts, run.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position), position, position);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shortcutCarriesNameIconAndInAppBrowserIntent() {
        popup(0, R.id.shortcut_btn);
        // Tiles 0 and 1 each send one broadcast. Each carries the tile name, a bitmap icon and an
        // intent for SearchResultActivity with request_url and is_hide set to true.
        popup(1, R.id.shortcut_btn);
        List<Intent> sent = shortcuts();
        assertEquals(2, sent.size());
        for (int i = 0; i < 2; i++) {
            Intent shortcut = sent.get(i);
            assertEquals(i == 0 ? "News" : "Mine", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
            assertNotNull((Bitmap) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON));
            Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            assertEquals("com.jaldetro.operation.search.SearchResultActivity", launch.getComponent().getClassName());
            assertEquals(i == 0 ? "http://www.example/news" : "http://www.example/mine", launch.getStringExtra("request_url"));
            assertTrue(launch.getBooleanExtra("is_hide", false));
        }
        assertEquals("Shortcut sent to the home screen", ShadowToast.getTextOfLatestToast());

        // Tile 2 is refused, so the broadcast count stays at 2.
        popup(2, R.id.shortcut_btn);
        assertEquals("This site cannot become a shortcut", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shortcuts().size());
    }

    private List<Intent> shortcuts() {
        List<Intent> sent = new ArrayList<Intent>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())) {
                sent.add(intent);
            }
        }
        return sent;
    }

    @Test
    public void renameRefusesBlankNameThenSaves() {
        popup(1, R.id.rename_btn);
        // The dialog's field starts out holding the tile's current name.
        EditText field = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.rename_et);
        assertEquals("Mine", field.getText().toString());
        // A name of only spaces counts as empty: a toast appears and the stored name stays "Mine".
        field.setText("   ");
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        assertEquals("The name cannot be empty", ShadowToast.getTextOfLatestToast());
        assertEquals("Mine", data.getCurrentItems().get(1).getAppName());

        // " Home " is saved trimmed to "Home", both in the data and in the grid's adapter.
        field.setText(" Home ");
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        assertEquals("Home", data.getCurrentItems().get(1).getAppName());
        assertEquals("Home", ((AppDownloadItem) grid.getAdapter().getItem(1)).getAppName());
    }

    @Test
    public void deleteRemovesTileOnlyAfterConfirm() {
        popup(0, R.id.delete_btn);
        // Cancel leaves all three tiles in place. Confirming with sure removes tile 0, so "Mine"
        // moves up to become the first item.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals(3, data.getCurrentItems().size());
        popup(0, R.id.delete_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertEquals(2, data.getCurrentItems().size());
        assertEquals("Mine", data.getCurrentItems().get(0).getAppName());
        assertEquals(3, grid.getAdapter().getCount());
    }
}
