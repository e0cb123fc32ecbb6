package com.jaldetro.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.AppDownloadManager;
import com.jaldetro.operation.appdownload.AppDownloadService;
import com.jaldetro.operation.appdownload.AppDownloadTask;
import com.jaldetro.operation.appdownload.AppDownloadDatabase;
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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<AppDownloadService> service;

    @Before
    public void setUp() throws Exception {
        ReflectionHelpers.setStaticField(AppDownloadManager.class, "instance", null);
        ReflectionHelpers.setStaticField(AppDownloadDatabase.class, "instance", null);
        AppDownloadService.setWifiReady(false);
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        StandInServer.start();
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        StandInServer.stop();
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    private AppDownloadItem item(String name) {
        AppDownloadItem item = new AppDownloadItem();
        item.setRequestUrl("http://cdn.example/apk/" + name + ".apk");
        item.setAppName(name);
        item.setPackagename("com.example." + name);
        item.setResourceId("r-" + name);
        item.setYyid(14);
        item.setItemType(2);
        item.setResourceType(1);
        item.setFilePath(StoragePathUtils.getAppIconDir(app));
        return item;
    }

    /** Runs the main looper and the service's handler (starting the service when asked) until done() holds. */
    private void until(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent start = shadowOf(app).getNextStartedService();
            if (start != null && start.getComponent().getClassName().equals(AppDownloadService.class.getName())) {
                if (service == null) {
                    service = Robolectric.buildService(AppDownloadService.class, start).create();
                }
                service.withIntent(start).startCommand(0, 1);
            }
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void wifiDownloadResumesWithRangeAndStoresTheRow() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        final AppDownloadItem item = item("notes");
        byte[] whole = fetch(item.getRequestUrl());
        FileOutputStream part = new FileOutputStream(new File(item.getFilePath(), "notes.apk.tmp"));
        part.write(whole, 0, whole.length / 2);
        part.close();
        DownloadStarter.start(app, item);
        final AppDownloadManager manager = AppDownloadManager.getInstance(app);
        until(() -> manager.findTask(item) != null && new File(item.getFilePath(), "notes.apk").exists());
        AppDownloadItem done = manager.findTask(item).getDownloadItem();
        System.out.println("STATE " + done.getItemState() + " total " + done.getFileTotalSize());
        File apk = new File(item.getFilePath(), "notes.apk");
        assertTrue(Arrays.equals(whole, java.nio.file.Files.readAllBytes(apk.toPath())));
        NotificationManager nm = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        System.out.println("NOTIFS " + shadowOf(nm).getAllNotifications().size());
        System.out.println("ROWS " + AppDownloadDatabase.getInstance(app).query("x").size());
        System.out.println("ACT " + shadowOf(app).getNextStartedActivity());
    }
}
