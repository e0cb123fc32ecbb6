/*
 * Drives SearchBarActivity end to end: the start ad, the two-page pager and its dots, the search
 * box, and the bars that each load one numbered point. serve writes a point's cache file in the
 * server's JSON shape and saves a request time for it, so a screen started afterwards shows those
 * items. start pauses the Choreographer so frames follow the looper clock, and idleFor and waitFor
 * then advance that clock in 16 ms frames while background loads finish. Taps are checked through
 * the next started activity or service and its extras, and stats events through a StatsTracker
 * handed to OperationDebugToast.
 */
package com.jaldetro.searchbarwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.debug.OperationDebugToast;
import com.jaldetro.operation.search.engine.SearchEngineManager;
import com.jaldetro.operation.search.engine.SearchHandler;
import com.jaldetro.operation.start.AdView;
import com.jaldetro.operation.stats.StatsTracker;
import com.jaldetro.operation.utils.PrefUtils;
import com.jaldetro.searchbarwidget.shortcut.ShortCutService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The main screen (SearchBarActivity) and the bars its two pages host, each loading its seed point. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Filled only by the tracker that recordEvents installs, and it holds just the tag of each
	 * event, not its label.
	 */
	private final List<String> events = new ArrayList<String>();

	private int id(String name, String type) {
		return app.getResources().getIdentifier(name, type, app.getPackageName());
	}

	private <T extends View> T find(View root, String name) {
		return root.findViewById(id(name, "id"));
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 200 times. Each round sleeps 20 ms of real time so background threads can
		// progress, then advances the main looper by 16 ms. After about 4 s of real time it stops
		// and fails on the final assert.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idleFor(16);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Time passes frame by frame (idleFor moves the clock first), so animations run their course. */
	private static void idleFor(long ms) {
		// The loop advances in whole 16 ms frames and rounds up, so idleFor(50) runs four frames,
		// 64 ms in all.
		for (long t = 0; t < ms; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/** The point's cache file as a server answer with count items leaves it (apps when pkg is set). */
	private void serve(int point, int count, String pkg) throws Exception {
		// Builds {"statuscode":1,"res_lst":[...]} with items t0 to t(count-1) and descriptions w0
		// onward. Without pkg each item links to a search URL ending in its index. With pkg each
		// item gets the package name pkg plus its index and an apk link.
		StringBuilder json = new StringBuilder("{\"statuscode\":1,\"res_lst\":[");
		for (int i = 0; i < count; i++) {
			json.append(i > 0 ? "," : "").append("{\"res_id\":\"t").append(i).append("\",\"short_desc\":\"w").append(i)
					.append(pkg == null ? "\",\"res_link\":\"http://search.example/s?wd=" + i + "\",\"show_type\":4,\"res_type\":2"
							: "\",\"res_pkgnm\":\"" + pkg + i + "\",\"res_link\":\"http://cdn.example/apk/" + i + ".apk\",\"show_type\":2,\"res_type\":1")
					.append(",\"res_vc\":1,\"res_vn\":\"1\"}");
		}
		// The file is named operation_config_file_ plus the point number in the app's files
		// directory. Saving the request time next to it completes the state that a server answer
		// would leave.
		FileWriter out = new FileWriter(new File(app.getFilesDir(), "operation_config_file_" + point));
		out.write(json.append("]}").toString());
		out.close();
		PrefUtils.saveRequestTime(app, point);
	}

	/** Animation frames follow the clock, so the start ad fades only as time passes. */
	private SearchBarActivity start() {
		// With the Choreographer paused, animation frames only come as the main looper's clock
		// advances, so fades and the start ad move only through idleFor.
		ShadowChoreographer.setPaused(true);
		SearchBarActivity activity = Robolectric.setupActivity(SearchBarActivity.class);
		// 50 ms lets the first frames and posted work run while the start ad is still showing.
		idleFor(50);
		return activity;
	}

	/** The grid of the bar with this id, once it shows items. */
	private GridView grid(SearchBarActivity activity, String bar) throws InterruptedException {
		final GridView grid = find(find(activity.getWindow().getDecorView(), bar), "gridview");
		// Bars load their points in the background, so the grid is only returned once its adapter
		// exists and has at least one item.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		return grid;
	}

	private AppDownloadItem item(GridView grid, int position) {
		return (AppDownloadItem) grid.getAdapter().getItem(position);
	}

	private Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	private void pressBack(SearchBarActivity activity) {
		// A down event followed by an up event, as a real key press sends.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private void recordEvents() {
		// onResume and onPause do nothing here, so only event tags reach the events list.
		OperationDebugToast.init(new StatsTracker() {
			public void onResume(android.content.Context context) {
			}

			public void onPause(android.content.Context context) {
			}

			public void onEvent(String tag, String label) {
				events.add(tag);
			}
		});
	}

	@Test
	public void openShowsBoxPagesDotsAndAdAndBackTwiceLeaves() throws Exception {
		SearchBarActivity activity = start();
		assertEquals(View.VISIBLE, find(activity.getWindow().getDecorView(), "text_search").getVisibility());
		View ad = find(activity.getWindow().getDecorView(), "adview");
		assertTrue(ad.isShown());
		// The skip tap starts a fade. 600 ms of frames let it finish and set the ad GONE.
		find(ad, "skip").performClick();
		idleFor(600);
		assertEquals(View.GONE, ad.getVisibility());
		ViewPager pager = find(activity.getWindow().getDecorView(), "viewpager");
		assertEquals(2, pager.getAdapter().getCount());
		ViewPagerIndicator dots = find(activity.getWindow().getDecorView(), "viewpager_indicator");
		assertEquals(2, dots.getChildCount());
		// Selecting page 1 swaps the drawables, so the second dot shows icon_dot_select and the
		// first shows icon_dot_normal.
		pager.setCurrentItem(1);
		assertEquals(id("icon_dot_select", "drawable"),
				shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
		assertEquals(id("icon_dot_normal", "drawable"),
				shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());

		// The first back press only shows the exit toast. After 2100 ms that window has run out,
		// so the next press again only arms it, and the third press, made at once, finishes the
		// screen.
		pressBack(activity);
		assertEquals(app.getString(id("toast_exit_app", "string")), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		idleFor(2100);
		pressBack(activity);
		assertFalse(activity.isFinishing());
		pressBack(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void dotsTakeEachSizeFromItsOwnAttribute() {
		// Dot height comes from 8 dp and the step between dot lefts from 14 dp. At a density of
		// 1.5, for example, that is 12 px and 21 px.
		ViewPagerIndicator dots = find(start().getWindow().getDecorView(), "viewpager_indicator");
		View dot = dots.getChildAt(1);
		float dp = app.getResources().getDisplayMetrics().density;
		assertEquals(Math.round(8 * dp), dot.getHeight());
		assertEquals(Math.round(14 * dp), dot.getLeft() - dots.getChildAt(0).getLeft());
		// centred: as much room left of the first dot as right of the last one
		assertEquals(dots.getChildAt(0).getLeft(), dots.getWidth() - dot.getRight());
	}

	@Test
	public void searchFromTheBoxOpensTheEnginesUrl() throws Exception {
		SearchBarActivity activity = start();
		final SearchHandler handler = SearchEngineManager.getSearchHandler(activity);
		// The current engine loads in the background, and its request URL is read below, so the
		// test waits for it first.
		waitFor(() -> handler.getCurrentEngine() != null);
		EditText box = find(activity.getWindow().getDecorView(), "text_search");
		box.setText("cats");
		find(activity.getWindow().getDecorView(), "search").performClick();
		Intent opened = nextStarted();
		assertEquals("com.jaldetro.operation.search.SearchResultActivity", opened.getComponent().getClassName());
		// The opened URL is the engine's request URL with the raw query appended. "cats" needs no
		// encoding, so the two match as plain strings.
		assertEquals(handler.getCurrentEngine().getRequestUrl() + "cats", opened.getStringExtra("request_url"));
		box.onEditorAction(EditorInfo.IME_ACTION_GO);
		assertEquals(handler.getCurrentEngine().getRequestUrl() + "cats", nextStarted().getStringExtra("request_url"));
	}

	@Test
	public void hotWordsShowSixRefreshShowsNextSixAndTapActs() throws Exception {
		recordEvents();
		// Eight words with six shown: w0 to w5. A refresh shows w6 and w7 and then wraps around to
		// w0 to w3, which puts w0 at position 2.
		serve(1, 8, null);
		SearchBarActivity activity = start();
		View bar = find(activity.getWindow().getDecorView(), "hotword_bar");
		GridView grid = grid(activity, "hotword_bar");
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals(View.VISIBLE, find(bar, "nar_title").getVisibility());
		assertEquals("w0", item(grid, 0).getDec());
		find(bar, "hot_word_refresh").performClick();
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals("w6", item(grid, 0).getDec());
		assertEquals("w0", item(grid, 2).getDec());
		assertTrue(events.contains("tou_tiao_huan_yi_huan"));
		// The tap passes a null view, with the position and id both 1.
		grid.performItemClick(null, 1, 1);
		assertEquals(item(grid, 1).getRequestUrl(), nextStarted().getStringExtra("request_url"));
	}

	@Test
	public void moreBarShowsAllWordsTogglesWithAnimationAndTapActs() throws Exception {
		// Nine words are served, and the more bar shows all nine without paging.
		serve(13, 9, null);
		SearchBarActivity activity = start();
		View bar = find(activity.getWindow().getDecorView(), "more_bar");
		GridView grid = grid(activity, "more_bar");
		assertEquals(9, grid.getAdapter().getCount());
		// a recycled blue row (position 0) shows a normal word in the layout's colour
		View row = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
		assertEquals(0xFF212121, ((TextView) find(row, "more_word_tv")).getCurrentTextColor());
		TextView label = find(bar, "more_text");
		assertEquals(app.getString(id("pack_up", "string")), label.getText().toString());
		View toggle = find(bar, "show_more");
		// Collapsing switches the label at once and makes the toggle unclickable until the
		// animation ends. 1000 ms of frames completes it and hides anim_view.
		toggle.performClick();
		assertEquals(app.getString(id("more", "string")), label.getText().toString());
		assertFalse(toggle.isClickable());
		idleFor(1000);
		assertEquals(View.GONE, find(bar, "anim_view").getVisibility());
		assertTrue(toggle.isClickable());
		toggle.performClick();
		assertEquals(app.getString(id("pack_up", "string")), label.getText().toString());
		idleFor(1000);
		assertEquals(View.VISIBLE, find(bar, "anim_view").getVisibility());
		grid.performItemClick(null, 2, 2);
		assertEquals(item(grid, 2).getRequestUrl(), nextStarted().getStringExtra("request_url"));
	}

	private void install(String pkg) {
		// Registers the package together with a launcher MAIN activity named pkg plus ".Main", so
		// a launch intent for it can resolve.
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		shadowOf(app.getPackageManager()).installPackage(info);
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
	}

	@Test
	public void hotAppsLeaveInstalledOutShowFourRotateAndTapLaunchesOrActs() throws Exception {
		recordEvents();
		// Seven apps, p0 to p6, with p1 installed, leave p0, p2, p3, p4, p5 and p6. The first four
		// shown are p0, p2, p3 and p4. A refresh shows p5 and p6 and then wraps to p0 and p2, so
		// position 0 is p5 and position 2 is p0.
		serve(18, 7, "app.p");
		install("app.p1");
		SearchBarActivity activity = start();
		View bar = find(activity.getWindow().getDecorView(), "hot_apps_bar");
		GridView grid = grid(activity, "hot_apps_bar");
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals("app.p2", item(grid, 1).getPackagename());
		find(bar, "hot_app_refresh").performClick();
		assertEquals("app.p5", item(grid, 0).getPackagename());
		assertEquals("app.p0", item(grid, 2).getPackagename());
		assertTrue(events.contains("zhuang_ji_huan_yi_huan"));

		// Installing the shown app after the grid has loaded makes its tap launch that package. An
		// app that is not installed instead opens a screen that gets the item as the
		// "app_download_item" extra.
		install(item(grid, 0).getPackagename());
		grid.performItemClick(null, 0, 0);
		assertEquals(item(grid, 0).getPackagename(), nextStarted().getComponent().getPackageName());
		grid.performItemClick(null, 1, 1);
		assertEquals(item(grid, 1), nextStarted().getSerializableExtra("app_download_item"));
		find(bar, "hot_app_more").performClick();
		assertEquals("http://mobile.baidu.com/simple?action=index", nextStarted().getStringExtra("request_url"));
	}

	@Test
	public void recommendAndNavigationBarsShowItemsAndTapActs() throws Exception {
		SearchBarActivity activity = start();
		// Neither bar is served here, so both show their bundled seed items.
		GridView recommend = grid(activity, "recommend_bar");
		recommend.performItemClick(null, 1, 1);
		assertEquals(item(recommend, 1), nextStarted().getSerializableExtra("app_download_item"));
		View page = find(activity.getWindow().getDecorView(), "recommend_bar");
		// The navigation grid is looked up under the recommend bar's parent, not under a bar id of
		// its own.
		final GridView nav = find((View) page.getParent(), "gridview");
		waitFor(() -> nav.getAdapter() != null && nav.getAdapter().getCount() > 0);
		nav.performItemClick(null, 0, 0);
		assertEquals(item(nav, 0).getRequestUrl(), nextStarted().getStringExtra("request_url"));
	}

	@Test
	public void startAdRotatesAcrossStartsAndTapActs() throws Exception {
		// Two ads are served. The first start caches them in the "operation_17" preference, and
		// the two starts after it each show the next ad, opening wd=0 and then wd=1.
		serve(17, 2, null);
		start();
		waitFor(() -> !PrefUtils.getSharedPrefs(app).getString("operation_17", "").isEmpty());
		List<String> opened = new ArrayList<String>();
		for (int i = 0; i < 2; i++) {
			SearchBarActivity activity = start();
			AdView ad = find(activity.getWindow().getDecorView(), "adview");
			assertTrue(ad.hasAd());
			find(ad, "ad_image").performClick();
			// Tapping the ad image hides the ad at once and opens its link.
			assertEquals(View.GONE, ad.getVisibility());
			opened.add(nextStarted().getStringExtra("request_url"));
		}
		assertEquals("[http://search.example/s?wd=0, http://search.example/s?wd=1]", opened.toString());
	}

	@Test
	public void redirectAdOpensItsUrlAndClosesTheScreenElseTheAdFadesAway() throws Exception {
		serve(19, 1, null);
		SearchBarActivity activity = start();
		// Waits until the cached point holds w0. Then 4000 ms of frames lets the screen open w0's
		// link and finish.
		waitFor(() -> PrefUtils.getSharedPrefs(app).getString("operation_19", "").contains("w0"));
		idleFor(4000);
		assertEquals("http://search.example/s?wd=0", nextStarted().getStringExtra("request_url"));
		assertTrue(activity.isFinishing());

		// a fresh install has only the bundled seed, which redirects nowhere
		assertTrue(new File(app.getFilesDir(), "operation_config_file_19").delete());
		activity = start();
		// Once the cached file is deleted, the cached point becomes an empty list, so nothing is
		// opened, the screen stays and the ad fades to GONE.
		waitFor(() -> PrefUtils.getSharedPrefs(app).getString("operation_19", "").contains("[]"));
		idleFor(4000);
		assertFalse(activity.isFinishing());
		assertEquals(View.GONE, find(activity.getWindow().getDecorView(), "adview").getVisibility());
	}

	@Test
	public void dueUpdateIsOfferedOnResumeOncePerPeriod() throws Exception {
		// the provider is kept from the first application of the process; this test's one is new
		java.lang.reflect.Field provider = com.jaldetro.operation.update.UpdateHelper.class.getDeclaredField("provider");
		provider.setAccessible(true);
		provider.set(null, null);
		// An update for the app's own package with version code 99. The first start opens its URL
		// and stores a positive time under key "7" in the show_update preferences, and the second
		// start opens nothing because that time is recent.
		AppDownloadItem update = new AppDownloadItem();
		update.setPackagename(app.getPackageName());
		update.setVersionCode(99);
		update.setShowType(4);
		update.setRequestUrl("http://cdn.example/apk/update.apk");
		PrefUtils.saveUpdateItem(app, update);
		start();
		assertEquals(update.getRequestUrl(), nextStarted().getStringExtra("request_url"));
		assertTrue(app.getSharedPreferences("show_update", 0).getLong("7", 0) > 0);
		start();
		assertNull(nextStarted());
	}

	@Test
	public void hotAppsBarHidesWhenEveryAppIsInstalled() throws Exception {
		// Both served apps are installed, so none is left to show and the bar turns GONE.
		serve(18, 2, "app.p");
		install("app.p0");
		install("app.p1");
		final View bar = find(start().getWindow().getDecorView(), "hot_apps_bar");
		waitFor(() -> bar.getVisibility() == View.GONE);
	}

	@Test
	public void screenStartsShortcutServiceWhichSendsEachSiteOnce() throws Exception {
		// Three sites for point 15. Starting the screen starts ShortCutService, which is then run
		// twice with start ids 0 and 1. Only three INSTALL_SHORTCUT broadcasts follow in total, so
		// the second run sends none again.
		serve(15, 3, null);
		start();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(ShortCutService.class.getName(), service.getComponent().getClassName());
		for (int run = 0; run < 2; run++) {
			final ShortCutService started = Robolectric.buildService(ShortCutService.class, service).create()
					.startCommand(0, run).get();
			// Each run stops itself when it is done, and the loop waits for that before the next
			// run.
			waitFor(() -> shadowOf(started).isStoppedBySelf());
		}
		List<Intent> sent = new ArrayList<Intent>();
		for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(broadcast.getAction())) {
				sent.add(broadcast);
			}
		}
		assertEquals(3, sent.size());
		// The second shortcut opens wd=1 and carries is_hide set to true.
		Intent shortcut = sent.get(1).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals("http://search.example/s?wd=1", shortcut.getStringExtra("request_url"));
		assertTrue(shortcut.getBooleanExtra("is_hide", false));
	}
}
