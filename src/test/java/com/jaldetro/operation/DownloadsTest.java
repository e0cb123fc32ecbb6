/*
 * Exercises the download feature end to end under Robolectric. Each test builds app items and
 * starts them through DownloadStarter, the download manager or OperationGetResourceListManager. It
 * then waits with until, which pumps the main looper and hands every start intent for
 * AppDownloadService to one service controller. Results are read back from files on disk, item
 * states in the manager's tasks, notifications, toasts, started activities and shared preferences.
 * setUp clears the static singletons, the install flag and the storage stats so each test starts
 * empty, and starts StandInServer; tearDown destroys any service the test created and stops the
 * server.
 */
package com.jaldetro.operation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldetro.operation.appdownload.AppDownloadDatabase;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.AppDownloadManager;
import com.jaldetro.operation.appdownload.AppDownloadService;
import com.jaldetro.operation.appdownload.AppDownloadTask;
import com.jaldetro.operation.font.FontManager;
import com.jaldetro.operation.ui.DownloadManagerActivity;
import com.jaldetro.operation.ui.RecommandDialogActivity;
import com.jaldetro.operation.ui.WarningActivity;
import com.jaldetro.operation.utils.DownloadStarter;
import com.jaldetro.operation.utils.StoragePathUtils;
import com.jaldetro.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/** Downloads, the warning and recommend dialogs, installs, the download manager screen, item notifications. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * System services, shadows and shared preferences all come from this one application, so a
     * network or package set here is what the code under test sees.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null until until() meets the first start intent for the service; later intents reuse
     * this controller, and tearDown destroys it.
     */
    private ServiceController<AppDownloadService> service;

    @Before
    public void setUp() throws Exception {
        // a fresh process: the singletons of an earlier test hold its context
        ReflectionHelpers.setStaticField(AppDownloadManager.class, "instance", null);
        // Cleared like the manager, so getInstance builds a new database object for this test's
        // application.
        ReflectionHelpers.setStaticField(AppDownloadDatabase.class, "instance", null);
        // The flag is static and would otherwise carry a running install from one test into the
        // next.
        AppDownloadService.setInstallRunning(false);
        // Gives the root 100000 blocks, all free and available, so the space check passes; the
        // space test later shrinks these numbers.
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        // Started before every test; a test that stops it midway starts it again itself or leaves
        // it to tearDown.
        StandInServer.start();
    }

    @After
    public void tearDown() {
        // Null when no start intent ever reached until(), and also after the stop test, which
        // calls onDestroy itself and clears the field so destroy is not run twice.
        if (service != null) {
            service.destroy();
        }
        StandInServer.stop();
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the active network with a connected one of the given type; tests call it again
        // to switch from mobile to wifi, and sending the connectivity broadcast is a separate
        // step.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    /** An app item as the loader makes it. */
    private AppDownloadItem item(String name) {
        AppDownloadItem item = new AppDownloadItem();
        item.setRequestUrl("http://cdn.example/apk/" + name + ".apk");
        item.setAppName(name);
        item.setDec("<b>" + name + "</b> for you");
        item.setAppSize("205 B");
        item.setPackagename("com.example." + name);
        item.setResourceId("r-" + name);
        item.setYyid(14);
        item.setItemType(2);
        item.setResourceType(1);
        item.setShowType(1);
        item.setAppIconUrl("http://cdn.example/icon/" + name + ".png");
        // Part files such as notes.apk.tmp and the finished apk are both looked for in this
        // directory.
        item.setFilePath(StoragePathUtils.getAppIconDir(app));
        return item;
    }

    private AppDownloadManager manager() {
        return AppDownloadManager.getInstance(app);
    }

    private int state(AppDownloadItem item) {
        // Gives -1 while the manager has no task for the item, so a wait for a real state cannot
        // succeed before the task exists.
        AppDownloadTask task = manager().findTask(item);
        return task == null ? -1 : task.getDownloadItem().getItemState();
    }

    private File apk(AppDownloadItem item) {
        return new File(item.getFilePath(), item.getFileName());
    }

    /** Runs the main looper, and starts the service as Android would when it is asked for, until done holds. */
    private void until(Callable<Boolean> done) throws Exception {
        // Keeps the last result of done, so the assertion fails only when the condition never
        // held.
        boolean ok = false;
        // done is checked before each round, so a condition that already holds returns at once;
        // otherwise up to 800 rounds of 25 ms, about 20 seconds, pass before failing.
        for (int i = 0; i < 800 && !(ok = done.call()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric records startService calls instead of running them, so this takes at
            // most one recorded intent per round.
            Intent start = shadowOf(app).getNextStartedService();
            if (start != null && AppDownloadService.class.getName().equals(start.getComponent().getClassName())) {
                if (service == null) {
                    // Built only on the first intent; later intents go to the same instance as new
                    // start commands, as Android keeps one running service.
                    service = Robolectric.buildService(AppDownloadService.class, start).create();
                }
                service.withIntent(start).startCommand(0, 1);
            }
            // Gives background download threads time to progress between looper passes.
            Thread.sleep(25);
        }
        assertTrue(ok);
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private void click(Activity activity, String id) {
        // Resolves the id by name in the app's package; an unknown name gives id 0, findViewById
        // returns null and the click throws.
        activity.findViewById(activity.getResources().getIdentifier(id, "id", app.getPackageName())).performClick();
    }

    private String text(Activity activity, String id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private String text(View view, String id) {
        // Also used on views inflated from a notification's RemoteViews, which have no activity.
        return ((TextView) view.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName())))
                .getText().toString();
    }

    /** The next started activity whose class, package or MIME type is what; the others are passed over. */
    private Intent next(String what) {
        // Takes intents off Robolectric's queue; the ones skipped are gone for later calls.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            // An intent with no component is matched on its MIME type, such as the installer's
            // package-archive type; an explicit one on class name or package, such as the launch
            // intent for com.example.radio.
            if (i.getComponent() == null ? what.equals(i.getType())
                    : what.equals(i.getComponent().getClassName()) || what.equals(i.getComponent().getPackageName())) {
                return i;
            }
        }
        return null;
    }

    private Activity startedDialog(Class<? extends Activity> type) throws Exception {
        // An array, because the lambda may only capture effectively final locals.
        final Intent[] started = new Intent[1];
        until(() -> (started[0] = next(type.getName())) != null);
        // setup() runs create, start and resume with the started intent, so the dialog reads the
        // item from its extras.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    @Test
    public void wifiDownloadResumesWithRangeStoresTheRowAndNotifies() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        final AppDownloadItem item = item("notes");
        // The same bytes the download will receive, so the part file can hold a real prefix and
        // the result can be compared with the whole.
        byte[] whole = fetch(item.getRequestUrl());
        FileOutputStream part = new FileOutputStream(new File(item.getFilePath(), "notes.apk.tmp"));
        // Writes the first half by integer division, for example 102 bytes of a 205-byte file.
        part.write(whole, 0, whole.length / 2);
        part.close();
        final List<Integer> states = new CopyOnWriteArrayList<Integer>();
        // Records the state on each callback; the list is copy-on-write because callbacks may
        // arrive on a download thread while the main thread reads it.
        manager().addListener(status -> states.add(state(item)));
        DownloadStarter.start(app, item);
        AppDownloadTask task = null;
        // Polls only for the task, without until(), so the service is not yet started; it starts
        // inside the synchronized block below.
        for (int i = 0; i < 800 && (task = manager().findTask(item)) == null; i++) {
            Thread.sleep(25);
        }
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // holding the task keeps its download at the first read, so the service sees it running
        synchronized (task) {
            until(() -> shadowOf(nm).getNotification(0) != null);
            // The title reads 0.0% because the download is still held before its first read.
            assertEquals("notes 0.0%", text(shadowOf(nm).getNotification(0).contentView.apply(app, null), "title"));
        }
        // State 3 must have been seen by the listener and the final file must exist.
        until(() -> states.contains(3) && apk(item).exists());
        until(() -> "notes downloaded".equals(text(shadowOf(nm).getNotification(0).contentView.apply(app, null), "title")));
        assertTrue(states.contains(2));
        // Equal bytes show that the kept half and the rest fetched with a range were joined in
        // order.
        assertArrayEquals(whole, Files.readAllBytes(apk(item).toPath()));
        assertEquals(whole.length, manager().findTask(item).getDownloadItem().getFileTotalSize());
        List<AppDownloadItem> rows = AppDownloadDatabase.getInstance(app).query(item.getFilePath());
        assertEquals(item.getRequestUrl(), rows.get(0).getRequestUrl());
        // Keyed by package; the value joins package, app name, resource id and yyid with commas.
        assertEquals("com.example.notes,notes,r-notes,14", app.getSharedPreferences("operation_download_from_us_list", 0)
                .getString("com.example.notes", null));
        assertEquals(app.getResources().getIdentifier("notification_view", "layout", app.getPackageName()),
                shadowOf(nm).getNotification(0).contentView.getLayoutId());
    }

    @Test
    public void stoppingTheServiceLeavesARunningDownloadAndDoesNotWaitForIt() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        final AppDownloadItem item = item("notes");
        manager().enqueueItem(item);
        // holding the task keeps its download at the first read
        synchronized (manager().findTask(item)) {
            until(() -> state(item) == 2);
            // onDestroy runs on another thread because this thread holds the task's monitor; if it
            // waited for the download it would still be alive after the 2-second join.
            Thread stop = new Thread(service.get()::onDestroy);
            stop.start();
            stop.join(2000);
            assertFalse("onDestroy waits for the download", stop.isAlive());
        }
        // Cleared so tearDown does not destroy the service again; once the monitor is released the
        // download still finishes and writes the file.
        service = null;
        until(() -> apk(item).exists());
    }

    @Test
    public void mobileDataAsksFirstThenQueuesForWifiContinuesOrRetries() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        final AppDownloadItem later = item("camera");
        DownloadStarter.start(app, later);
        Activity warning = startedDialog(WarningActivity.class);
        // The warning shows the item's app size, "205 B".
        assertTrue(text(warning, "dialog_message").contains("205 B"));
        click(warning, "negative_btn");
        assertTrue(warning.isFinishing());
        // Refusing mobile data still starts the service, but the item only waits for wifi and no
        // file is written.
        until(() -> service != null);
        assertTrue(manager().findTask(later).getDownloadItem().isWaitingWifi());
        assertFalse(apk(later).exists());
        network(ConnectivityManager.TYPE_WIFI);
        // The switch to wifi alone is not enough; this broadcast is what lets the waiting item go
        // on.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        until(() -> apk(later).exists());

        network(ConnectivityManager.TYPE_MOBILE);
        final AppDownloadItem now = item("player");
        DownloadStarter.start(app, now);
        click(startedDialog(WarningActivity.class), "positive_btn");
        until(() -> apk(now).exists());

        // With the server down the download fails; on mobile data this opens the warning again
        // with the retry message and leaves state 5.
        StandInServer.stop();
        final AppDownloadItem failing = item("flashlight");
        manager().enqueueItem(failing);
        Activity retry = startedDialog(WarningActivity.class);
        assertEquals(app.getString(app.getResources().getIdentifier("operation_warning_retry", "string",
                app.getPackageName())), text(retry, "dialog_message"));
        assertEquals(5, state(failing));
        // Restarted before the retry is accepted, so the second attempt can succeed.
        StandInServer.start();
        click(retry, "positive_btn");
        until(() -> apk(failing).exists());
    }

    @Test
    public void aStalePartFileIsDroppedAndTooLittleSpaceStopsWithAToast() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        final AppDownloadItem item = item("notes");
        byte[] whole = fetch(item.getRequestUrl());
        // longer than the file: the range is refused (416), the part deleted and the download retried
        FileOutputStream part = new FileOutputStream(new File(item.getFilePath(), "notes.apk.tmp"));
        // Zeros, 100 bytes longer than the whole file.
        part.write(new byte[whole.length + 100]);
        part.close();
        DownloadStarter.start(app, item);
        until(() -> apk(item).exists());
        assertArrayEquals(whole, Files.readAllBytes(apk(item).toPath()));
        // a server that ignores the range answers 200 with the whole file, which replaces the part
        final AppDownloadItem store = item("store");
        store.setRequestUrl("http://api.example/SparkOpsApi/yunying/resources?id=14");
        // The file name is set explicitly, and the part below is named after it as store.apk.tmp.
        store.setFileName("store.apk");
        whole = fetch(store.getRequestUrl());
        part = new FileOutputStream(new File(store.getFilePath(), "store.apk.tmp"));
        // A 10-byte part; since the answer replaces it, the result equals the whole and the total
        // size is the whole length, not 10 more.
        part.write(whole, 0, 10);
        part.close();
        DownloadStarter.start(app, store);
        until(() -> apk(store).exists());
        assertArrayEquals(whole, Files.readAllBytes(apk(store).toPath()));
        assertEquals(whole.length, manager().findTask(store).getDownloadItem().getFileTotalSize());

        // Shrinks the root to 100 blocks with only 1 free and 1 available, too little for any
        // download.
        ShadowStatFs.registerStats("/", 100, 1, 1);
        final AppDownloadItem big = item("player");
        DownloadStarter.start(app, big);
        until(() -> state(big) == 5 && ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(app.getResources().getIdentifier("download_space_not_enought", "string",
                app.getPackageName())), ShadowToast.getTextOfLatestToast());
        // When space is short no apk is created at all.
        assertFalse(apk(big).exists());
    }

    @Test
    public void recommendDialogShowsTheItemAndDownloadsOrCloses() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        final AppDownloadItem item = item("chess");
        // Opens the recommend dialog; its message is the description with its bold tags gone,
        // "<b>chess</b> for you" becoming "chess for you".
        OperationGetResourceListManager.performOperation(app, 14, item);
        Activity dialog = startedDialog(RecommandDialogActivity.class);
        assertEquals("chess", text(dialog, "dialog_title"));
        assertEquals("chess for you", text(dialog, "dialog_message"));
        // In this dialog the positive button closes without queuing a task, and the negative
        // button below is the one that starts the download.
        click(dialog, "positive_btn");
        assertTrue(dialog.isFinishing());
        assertNull(manager().findTask(item));

        OperationGetResourceListManager.performOperation(app, 14, item);
        dialog = startedDialog(RecommandDialogActivity.class);
        click(dialog, "negative_btn");
        assertTrue(dialog.isFinishing());
        until(() -> apk(item).exists());
    }

    private void installable(String pkg) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        // Registers a launcher activity, so the package manager can produce a launch intent for
        // the package.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** Robolectric keeps only the actions of a manifest filter, so a package broadcast goes to its receivers directly. */
    private void packageBroadcast(String action, String pkg) {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction(action)) {
                // Each receiver gets a data URI like package:com.example.radio.
                w.broadcastReceiver.onReceive(app, new Intent(action, Uri.parse("package:" + pkg)));
            }
        }
    }

    @Test
    public void downloadedApkIsInstalledLaunchedDeletedAndUninstallBlackListed() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        final AppDownloadItem item = item("radio");
        DownloadStarter.start(app, item);
        // State 7 is where the test expects the installer intent for the apk to have been started.
        until(() -> state(item) == 7);
        Intent installer = next("application/vnd.android.package-archive");
        assertEquals(Uri.fromFile(apk(item)), installer.getData());
        assertTrue(apk(item).exists());

        installable("com.example.radio");
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.radio");
        // After the package is added the state becomes 9, its launch intent is started, the apk is
        // deleted and the package is recorded in operation_install_from_us.
        until(() -> state(item) == 9);
        assertNotNull(next("com.example.radio"));
        assertFalse(apk(item).exists());
        assertTrue(app.getSharedPreferences("operation_install_from_us", 0).contains("com.example.radio"));

        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.radio");
        // Removal moves the package out of the installed list and into the black list.
        assertTrue(app.getSharedPreferences("operation_install_black_list", 0).contains("com.example.radio"));
        assertFalse(app.getSharedPreferences("operation_install_from_us", 0).contains("com.example.radio"));
    }

    private AppDownloadItem row(String name, int state) throws Exception {
        AppDownloadItem item = item(name);
        item.setItemState(state);
        // Stored with the given state, together with an empty apk, so the manager screen loads it
        // from the database.
        AppDownloadDatabase.getInstance(app).insert(item);
        new FileOutputStream(apk(item)).close();
        return item;
    }

    private Button button(ListView list, int position) {
        return (Button) list.getChildAt(position).findViewById(
                app.getResources().getIdentifier("content_button", "id", app.getPackageName()));
    }

    /** Opens the download manager screen and waits for its list. */
    private ListView managerList() throws Exception {
        final ListView list = (ListView) Robolectric.buildActivity(DownloadManagerActivity.class).setup().get()
                .findViewById(app.getResources().getIdentifier("download_manager_listview", "id", app.getPackageName()));
        until(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void managerScreenListsTasksAndItsButtonsActOnThem() throws Exception {
        final AppDownloadItem paused = row("video", 2);
        final AppDownloadItem failed = row("translator", 8);
        AppDownloadItem installed = row("compass", 9);
        installable("com.example.compass");
        row("gone", 9);
        final AppDownloadItem waiting = row("radio", 6);
        ListView list = managerList();
        // Laying out a 480 by 2000 area makes the list create a child view for every row.
        list.layout(0, 0, 480, 2000);
        // Five rows are stored but four are shown: "gone" is also state 9 but has no launcher
        // activity registered.
        assertEquals(4, list.getChildCount());
        assertEquals("Continue", button(list, 0).getText().toString());
        assertEquals("Retry", button(list, 1).getText().toString());
        assertEquals("Open", button(list, 2).getText().toString());

        network(ConnectivityManager.TYPE_WIFI);
        // Tapping the state-6 row, now on wifi, moves it to state 5.
        button(list, 3).performClick();
        assertEquals(5, state(waiting));
        button(list, 0).performClick();
        button(list, 1).performClick();
        // Both the continue and the retry tap download their items, which then reach state 7.
        until(() -> apk(paused).length() > 0 && state(paused) == 7 && state(failed) == 7);
        button(list, 2).performClick();
        assertNotNull(next("com.example.compass"));

        // the screen, opened again, checks the tasks: an install that did not happen becomes "retry"
        click((Activity) managerList().getContext(), "btn_clear");
        // After clearing, one task and one database row remain, and the apks of the failed and
        // installed items are deleted.
        assertEquals(1, manager().getTasks().size());
        assertFalse(apk(failed).exists());
        assertFalse(apk(installed).exists());
        assertEquals(1, AppDownloadDatabase.getInstance(app).query(paused.getFilePath()).size());
    }

    @Test
    public void aRecycledManagerRowShowsItsNewItem() throws Exception {
        row("video", 2);
        row("radio", 2);
        ListView list = managerList();
        // The first task gets a font URL in its extra and a one-byte file where FontManager
        // expects it, so its title takes a custom typeface.
        AppDownloadItem font = manager().getTasks().get(0).getDownloadItem();
        font.setProgress(40);
        font.setExtra("http://cdn.example/font/kai.ttf");
        Files.write(FontManager.getFontFile(font.getExtra()).toPath(), new byte[]{1});
        AppDownloadItem reset = manager().getTasks().get(1).getDownloadItem();
        reset.setItemState(0); // as after an uninstall: not queued
        reset.setItemOperation(0);
        View row = list.getAdapter().getView(0, null, list);
        TextView title = (TextView) row.findViewById(app.getResources().getIdentifier("content_title", "id", app.getPackageName()));
        assertTrue(title.getTypeface() != Typeface.DEFAULT);
        // Reuses the first row's view for position 1; the typeface, button text and progress must
        // all be reset, not left from the font item.
        list.getAdapter().getView(1, row, list);
        assertEquals(Typeface.DEFAULT, title.getTypeface());
        Button button = (Button) row.findViewById(app.getResources().getIdentifier("content_button", "id", app.getPackageName()));
        assertEquals("Download", button.getText().toString());
        assertEquals("0%", text(row, "content_process"));
    }

    @Test
    public void tasksComeBackAfterARestart() throws Exception {
        final AppDownloadItem queued = item("notes");
        manager().enqueueItem(queued);
        AppDownloadItem paused = row("camera", 5);
        assertEquals(2, AppDownloadDatabase.getInstance(app).query(queued.getFilePath()).size());
        // Dropped so that only the service built below runs.
        shadowOf(app).clearStartedServices();
        // the process dies; Android restarts the sticky service with no intent
        ReflectionHelpers.setStaticField(AppDownloadManager.class, "instance", null);
        network(ConnectivityManager.TYPE_WIFI);
        // A null intent, as for a sticky service restarted by the system.
        service = Robolectric.buildService(AppDownloadService.class, null).create().startCommand(0, 1);
        // The queued item resumes from its stored row while the state-5 item stays where it was.
        until(() -> apk(queued).length() > 0 && state(queued) >= 3);
        assertEquals(5, state(paused));
        assertEquals(1, manager().findTask(queued).getDownloadItem().getResourceType());
    }

    @Test
    public void itemNotificationShowsIconAndTextsAndItsTapActsOnTheItem() throws Exception {
        AppDownloadItem item = item("notes");
        item.setLongdesc("Notes: quick notes.");
        // The notification is expected to use the sample layout, show the icon, and carry the
        // description and long description as title and message.
        OperationGetResourceListManager.loadIconThenNotify(app, item);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        until(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(app.getResources().getIdentifier("notification_view_sample", "layout", app.getPackageName()),
                shown.contentView.getLayoutId());
        View view = shown.contentView.apply(app, null);
        assertEquals(item.getDec(), text(view, "title"));
        assertEquals("Notes: quick notes.", text(view, "message"));
        assertNotNull(((ImageView) view.findViewById(app.getResources().getIdentifier("app_icon", "id",
                app.getPackageName()))).getDrawable());
        // Tapping opens RecommandDialogActivity with an equal item in its app_download_item extra.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RecommandDialogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(item, started.getSerializableExtra("app_download_item"));
    }
}
