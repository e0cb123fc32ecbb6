/*
 * Robolectric tests of the update check. A connectivity broadcast starts UpdateCheckService, which
 * loads point 7 from StandInServer. UpdateCheckCallback keeps the newest build of this app's
 * package whose versionCode is higher, and stores it where PreferenceUpdateProvider and
 * UpdateHelper's provider read it. setUp clears the static provider and RequestManager instance so
 * each test gets objects bound to its own application.
 */
package com.jaldetro.operation.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.RequestManager;
import com.jaldetro.operation.utils.PrefUtils;
import com.jaldetro.standin.StandInServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// the provider keeps the first context it is given; each test has a new application
		ReflectionHelpers.setStaticField(UpdateHelper.class, "provider", null);
		// a request left unanswered by an earlier test would hold later ones to the same URL
		ReflectionHelpers.setStaticField(RequestManager.class, "instance", null);
	}

	/**
	 * Unlike an asserting wait, this returns silently after 400 rounds of 25 ms, about 10 s;
	 * callers assert afterwards.
	 */
	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
	}

	@Test
	public void aBroadcastChecksPoint7AndStoresTheNewerBuildOfThisApp() throws Exception {
		StandInServer.start();
		try {
			shadowOf(app).clearStartedServices();
			app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			// Idling delivers the broadcast; Robolectric records the service start instead of
			// running it, so the test builds the service by hand.
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(app).getNextStartedService();
			assertEquals(UpdateCheckService.class.getName(), started.getComponent().getClassName());
			// Flags 0 and start id 1, as the first start of the service.
			Robolectric.buildService(UpdateCheckService.class, started).create().startCommand(0, 1);
			// The cache file for point 7 appears once the server's reply has been saved.
			idleUntil(new File(app.getFilesDir(), "operation_config_file_7")::exists);
			// the loader reads the server's saved list back 15 s after the check
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
			UpdateProvider provider = UpdateHelper.getProvider(app);
			idleUntil(provider::isUpdateAvailable);
			assertTrue(provider.isUpdateAvailable());
			// Version code 2 is the newer build of this package that the server lists for point 7.
			assertEquals(2, provider.getUpdateItem().getVersionCode());
		} finally {
			// Stopped in finally so a failed assertion does not leave the server running into
			// later tests.
			StandInServer.stop();
		}
	}

	private static AppDownloadItem item(String pkg, int versionCode) {
		AppDownloadItem item = new AppDownloadItem();
		item.setPackagename(pkg);
		item.setVersionCode(versionCode);
		return item;
	}

	@Test
	public void onlyTheNewestNewerBuildOfThisPackageIsKeptAndAnEmptyListClearsIt() {
		// Not created: the service only serves as the callback's context here.
		UpdateCheckService service = Robolectric.buildService(UpdateCheckService.class).get();
		UpdateCheckCallback callback = new UpdateCheckCallback(service);
		PreferenceUpdateProvider provider = new PreferenceUpdateProvider(app);
		String pkg = app.getPackageName();

		// The other package is ignored; of 3, 5 and 4 the highest, 5, is stored, whatever its
		// place in the list.
		callback.onItemsLoaded(new ArrayList<AppDownloadItem>(Arrays.asList(
				item("com.other.app", 9), item(pkg, 3), item(pkg, 5), item(pkg, 4))));
		assertEquals(5, provider.getUpdateItem().getVersionCode());
		// the installed build (versionCode 1) is no update: the stored item stays
		callback.onItemsLoaded(new ArrayList<AppDownloadItem>(Arrays.asList(item(pkg, 1))));
		assertEquals(5, provider.getUpdateItem().getVersionCode());

		// An empty list clears the stored item.
		callback.onItemsLoaded(new ArrayList<AppDownloadItem>());
		assertNull(provider.getUpdateItem());
		assertFalse(provider.isUpdateAvailable());

		// A stored item with versionCode 1 still gives no update, so availability depends on the
		// version, not just on an item being stored.
		PrefUtils.saveUpdateItem(app, item(pkg, 1));
		assertFalse(provider.isUpdateAvailable());
	}
}
