/*
 * Drives the store, both detail pages, the font flow and the download manager screen end to end
 * under Robolectric, with StandInServer answering requests. Each test starts from fresh singletons
 * and a connected Wi-Fi network. Background work is awaited with until, and button states are
 * driven by setting an item's state and operation fields directly, then reading the labels the
 * screens show.
 */
package com.jaldetro.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TextView;

import com.jaldetro.operation.appdownload.AppDownloadDatabase;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.AppDownloadManager;
import com.jaldetro.operation.appdownload.AppDownloadService;
import com.jaldetro.operation.appdownload.AppDownloadTask;
import com.jaldetro.operation.appdownload.RequestManager;
import com.jaldetro.operation.font.FontApplyActivity;
import com.jaldetro.operation.store.StoreActivity;
import com.jaldetro.operation.ui.AppDownloadSpecActivity;
import com.jaldetro.operation.ui.AppSpecificActivity;
import com.jaldetro.operation.ui.DownloadManagerActivity;
import com.jaldetro.operation.utils.PrefUtils;
import com.jaldetro.searchbarwidget.R;
import com.jaldetro.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class DetailStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The download manager singleton, created in setUp after the reset and shared with each test's
     * screens.
     */
    private AppDownloadManager manager;

    @Before
    public void setUp() throws Exception {
        // Clears the static instance of each singleton so that state from one test, such as queued
        // tasks, does not reach the next.
        for (Class<?> c : new Class<?>[]{AppDownloadManager.class, AppDownloadDatabase.class, RequestManager.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces Robolectric's default mobile-data network with a connected Wi-Fi one before the
        // manager is created.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        manager = AppDownloadManager.getInstance(app);
        StandInServer.start();
    }

    @After
    public void tearDown() {
        // failStatus is a static field, so it is reset before stopping; otherwise a failing-server
        // test would leak into the next one.
        StandInServer.failStatus = 0;
        StandInServer.stop();
    }

    private static void until(Callable<Boolean> done) throws Exception {
        // Polls up to 300 rounds, about 6 s in all. Each round runs the main looper's queued work,
        // then sleeps 20 ms for background threads. The final assertion fails if the condition
        // never held.
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds a detail item with two screenshot URLs and show type 2. Its file path is the app's
     * files directory, where the font test writes the downloaded file.
     */
    private AppDownloadItem app(String name, int resourceType, String ext) {
        AppDownloadItem item = new AppDownloadItem();
        item.setRequestUrl("http://cdn.example/apk/" + name + ext);
        item.setAppName(name);
        item.setPackagename("com.example." + name);
        item.setAppIconUrl("http://cdn.example/icon/" + name + ".png");
        item.setDec("Short " + name);
        item.setLongdesc("About " + name);
        item.setAppSize("210 B");
        item.setBanners(new String[]{"http://cdn.example/shot/1.png", "http://cdn.example/shot/2.png"});
        item.setShowType(2);
        item.setResourceType(resourceType);
        item.setItemType(2);
        item.setFilePath(app.getFilesDir().getPath());
        return item;
    }

    @Test
    public void detailPageShowsTheItemAndItsButtonFollowsTheState() throws Exception {
        // Point 9 with show type 2 starts AppSpecificActivity, which is then built from that
        // recorded intent.
        OperationGetResourceListManager.performOperation(app, 9, app("notes", 1, ".apk"));
        AppSpecificActivity a = Robolectric.buildActivity(AppSpecificActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("notes", text(a, R.id.app_name));
        assertEquals("210 B", text(a, R.id.app_size));
        assertEquals("About notes", text(a, R.id.app_brief_content));
        assertEquals(2, ((Gallery) a.findViewById(R.id.app_gallery)).getCount());
        Button button = (Button) a.findViewById(R.id.app_btn);
        assertEquals(a.getString(R.string.download), button.getText().toString());
        // The first tap queues a download task for the item's URL, with operation 1.
        button.performClick();
        AppDownloadItem item = manager.findTaskByUrl("http://cdn.example/apk/notes.apk").getDownloadItem();
        assertEquals(1, item.getItemOperation());
        // downloading, then the pause button pauses, continue queues it again, install asks for the install
        item.setItemState(2);
        item.setProgress(40);
        // Each state change is followed by onStatus and an idle of the main looper, so any update
        // it posts has run before the button is read.
        a.onStatus(101);
        shadowOf(Looper.getMainLooper()).idle();
        // State 2 with progress 40 shows the bare percentage.
        assertEquals("40%", button.getText().toString());
        item.setItemState(6);
        a.onStatus(100);
        shadowOf(Looper.getMainLooper()).idle();
        // From state 6, a tap moves the item to state 5 and the label to continue with the kept
        // progress.
        button.performClick();
        assertEquals(5, item.getItemState());
        assertEquals(a.getString(R.string.btn_continue) + "(40%)", button.getText().toString());
        // A second tap puts the item back to state 0 with operation 1.
        button.performClick();
        assertEquals(0, item.getItemState());
        assertEquals(1, item.getItemOperation());
        item.setItemState(3);
        item.setItemOperation(0);
        a.onStatus(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.btn_install), button.getText().toString());
        // From state 3 with operation 0, the tap sets operation 2 and disables the button.
        button.performClick();
        assertEquals(2, item.getItemOperation());
        assertFalse(button.isEnabled());
        // a downloaded app waiting for its install (state 8) is installed at the tap
        item.setItemState(8);
        item.setItemOperation(0);
        a.onStatus(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.isEnabled());
        // From state 8, the tap moves the item straight to state 3 and disables the button.
        button.performClick();
        assertEquals(3, item.getItemState());
        assertFalse(button.isEnabled());
    }

    @Test
    public void olderDetailPageShowsTheItemItIsStartedWith() throws Exception {
        // The older page reads both the plugin ID and the item from the intent extras.
        Intent intent = new Intent(app, AppDownloadSpecActivity.class)
                .putExtra("intent.action.pluginid", 9).putExtra("app_download_item", app("compass", 1, ".apk"));
        AppDownloadSpecActivity a = Robolectric.buildActivity(AppDownloadSpecActivity.class, intent).setup().get();
        assertEquals("compass", text(a, R.id.app_name));
        // Unlike the newer page, this one shows the short description, in app_tips.
        assertEquals("Short compass", text(a, R.id.app_tips));
        assertEquals("About compass", text(a, R.id.app_brief_content));
        assertEquals(2, ((Gallery) a.findViewById(R.id.app_gallery)).getCount());
        Button button = (Button) a.findViewById(R.id.app_btn);
        assertEquals(a.getString(R.string.btn_onekey_install), button.getText().toString());
        // The tap starts a task whose item keeps the item type and resource type it was given.
        button.performClick();
        AppDownloadItem started = manager.findTaskByUrl("http://cdn.example/apk/compass.apk").getDownloadItem();
        assertEquals(2, started.getItemType());
        assertEquals(1, started.getResourceType());
        // The settings button opens the download manager screen.
        a.findViewById(R.id.setting_btn_id).performClick();
        assertEquals(DownloadManagerActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // without a plugin id no item is set up: the page still shows, and its button does nothing
        AppDownloadSpecActivity plain = Robolectric.buildActivity(AppDownloadSpecActivity.class,
                new Intent(app, AppDownloadSpecActivity.class).putExtra("app_download_item", app("maps", 1, ".apk"))).setup().get();
        assertEquals("maps", text(plain, R.id.app_name));
        plain.findViewById(R.id.app_btn).performClick();
        // No task exists for the maps URL, so the tap queued nothing.
        assertNull(manager.findTaskByUrl("http://cdn.example/apk/maps.apk"));
    }

    @Test
    public void downloadedFontIsAppliedAfterTheConfirmAndShownInUse() throws Exception {
        AppDownloadItem font = app("kai", 3, ".ttf");
        // The font file is written at the item's own path before the tasks run.
        File file = new File(font.getFilePath(), font.getFileName());
        try (FileWriter w = new FileWriter(file)) {
            w.write("stand-in font");
        }
        manager.enqueueItem(font);
        // runTasks below is expected to take the font from state 3 to 11 without taking the
        // install flag.
        font.setItemState(3);
        font.setItemOperation(0);
        // the confirm reads the front task and may show as a system alert, so the app asks for both
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).containsAll(Arrays.asList(Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_TASKS)));
        // another app is in front, so the finished font is offered through FontApplyActivity
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName("com.example.home", "Home");
        // The shadow activity manager reports this single task as the only one running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        // The static install flag is cleared first, so the assertion below shows that the font
        // took no install turn itself.
        AppDownloadService.setInstallRunning(false);
        manager.runTasks(Executors.newSingleThreadExecutor());
        assertEquals(11, font.getItemState());
        assertFalse("a font takes no install turn", AppDownloadService.isInstallRunning());
        // The next recorded start is the FontApplyActivity offer. Both confirm activities below
        // are built from this intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FontApplyActivity.class.getName(), intent.getComponent().getClassName());
        // cancel leaves the font as it was
        Activity asked = Robolectric.buildActivity(FontApplyActivity.class, intent).setup().get();
        // getLatestDialog returns the last dialog shown, here the one FontApplyActivity opened on
        // setup.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(asked.isFinishing());
        assertNull(PrefUtils.getFonts(app));
        // A fresh FontApplyActivity built from the same intent shows a new dialog. Its positive
        // button stores the file path as the font and moves the item to state 12.
        Robolectric.buildActivity(FontApplyActivity.class, intent).setup();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(file.getPath(), PrefUtils.getFonts(app));
        assertEquals(12, font.getItemState());

        // A detail page built with only the item extra shows the in-use label for the applied
        // font.
        AppSpecificActivity detail = Robolectric.buildActivity(AppSpecificActivity.class,
                new Intent().putExtra("app_download_item", font)).setup().get();
        assertEquals(app.getString(R.string.btn_using), text(detail, R.id.app_btn));
        final DownloadManagerActivity downloads = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        final AdapterView<?> list = (AdapterView<?>) downloads.findViewById(R.id.download_manager_listview);
        // The list's adapter may be set later, so the test waits for exactly one row before
        // building it.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The row is built directly from the adapter, and its button shows the same in-use label.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(app.getString(R.string.btn_using),
                ((TextView) row.findViewById(R.id.content_button)).getText().toString());
    }

    /**
     * Finds an AdapterView in the fragment's view by ID and returns its adapter; the fragment must
     * already have a view.
     */
    private static Adapter adapterOf(Fragment f, int id) {
        return ((AdapterView<?>) f.getView().findViewById(id)).getAdapter();
    }

    @Test
    public void storeListsTheServersItemsAndBannersInThreeTabs() throws Exception {
        final StoreActivity a = Robolectric.buildActivity(StoreActivity.class).setup().get();
        // The activity's private fragments list is read by reflection; index 2 is the grid tab
        // checked at the end.
        final List<Fragment> tabs = ReflectionHelpers.getField(a, "fragments");
        // Waits until tab 1's view exists too, since the pager may create it later than tab 0's.
        until(() -> tabs.get(1).getView() != null && adapterOf(tabs.get(0), R.id.appdownload_listview) != null
                && adapterOf(tabs.get(1), R.id.appdownload_listview) != null);
        Adapter best = adapterOf(tabs.get(0), R.id.appdownload_listview);
        assertEquals("Camera", ((AppDownloadItem) best.getItem(0)).getAppName());
        assertEquals("Notes", ((AppDownloadItem) adapterOf(tabs.get(1), R.id.appdownload_listview).getItem(0)).getAppName());
        ViewPager banners = (ViewPager) tabs.get(0).getView().findViewById(R.id.pager);
        assertEquals(View.VISIBLE, banners.getVisibility());
        assertEquals(4, banners.getAdapter().getCount());
        // Cache files named store_best and store_app exist after the loads.
        assertTrue(new File(app.getFilesDir(), "store_best").exists() && new File(app.getFilesDir(), "store_app").exists());

        // Tapping the first row's button queues a download for the camera APK URL.
        best.getView(0, null, null).findViewById(R.id.content_button).performClick();
        until(() -> manager.findTaskByUrl("http://cdn.example/apk/camera.apk") != null);
        // a failed install is offered again; a downloaded app waits for its install
        AppDownloadItem camera = (AppDownloadItem) best.getItem(0);
        camera.setItemState(8);
        // A new row is built after each state change, so its button reflects the item's current
        // state.
        Button button = (Button) best.getView(0, null, null).findViewById(R.id.content_button);
        assertEquals(app.getString(R.string.btn_retry), button.getText().toString());
        // State 8 shows retry, and the tap moves the manager's task for that URL to state 3.
        button.performClick();
        assertEquals(3, manager.findTaskByUrl("http://cdn.example/apk/camera.apk").getDownloadItem().getItemState());
        camera.setItemState(3);
        button = (Button) best.getView(0, null, null).findViewById(R.id.content_button);
        assertEquals(app.getString(R.string.btn_installing), button.getText().toString());
        assertFalse(button.isEnabled());

        a.findViewById(R.id.setting_btn_id).performClick();
        assertEquals(DownloadManagerActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Tapping the third tab's label moves the pager to page 2, starts the cursor's animation
        // and colors that label as selected.
        a.findViewById(R.id.text3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vPager)).getCurrentItem());
        assertNotNull(a.findViewById(R.id.cursor).getAnimation());
        assertEquals(a.getResources().getColor(R.color.store_tab_text_color_selected),
                ((TextView) a.findViewById(R.id.text3)).getCurrentTextColor());
        // The grid tab's adapter must hold at least one item once its load completes.
        until(() -> tabs.get(2).getView() != null && adapterOf(tabs.get(2), R.id.gridview) != null
                && adapterOf(tabs.get(2), R.id.gridview).getCount() > 0);
    }

    @Test
    public void storeShowsAnErrorWithoutDataRetriesAndFallsBackToAStaleCache() throws Exception {
        // With every request failing, the first tab ends on its error view.
        StandInServer.failStatus = 500;
        final StoreActivity a = Robolectric.buildActivity(StoreActivity.class).setup().get();
        final Fragment best = ReflectionHelpers.<List<Fragment>>getField(a, "fragments").get(0);
        until(() -> best.getView() != null
                && best.getView().findViewById(R.id.appdownload_error).getVisibility() == View.VISIBLE);
        StandInServer.failStatus = 0;
        // The retry tap runs a new load, which now succeeds and fills the list.
        best.getView().findViewById(R.id.appdownload_retry).performClick();
        until(() -> adapterOf(best, R.id.appdownload_listview) != null);

        // a cache older than the cache duration is asked for again; when that fails it is shown anyway
        assertTrue(new File(app.getFilesDir(), "store_best").setLastModified(0));
        // The cache file's time was just set to the epoch, so it counts as older than the cache
        // duration, and the server fails again for the reload.
        StandInServer.failStatus = 500;
        // A second StoreActivity starts a new load against the failing server.
        final StoreActivity again = Robolectric.buildActivity(StoreActivity.class).setup().get();
        final Fragment stale = ReflectionHelpers.<List<Fragment>>getField(again, "fragments").get(0);
        until(() -> stale.getView() != null && adapterOf(stale, R.id.appdownload_listview) != null);
        // The stale cache still fills the list, and the error view stays hidden.
        assertEquals("Camera", ((AppDownloadItem) adapterOf(stale, R.id.appdownload_listview).getItem(0)).getAppName());
        assertFalse(stale.getView().findViewById(R.id.appdownload_error).getVisibility() == View.VISIBLE);
    }
}
