/*
 * Shows a row of up to four recommended apps in a grid, and opens or installs the one the user
 * picks. After inflation it asks a resource loader for the list. HotAppsCallback then drops apps
 * already installed, stores the result in appList and sends a message so that HotAppsHandler calls
 * refreshItems on the handler's thread. refreshItems copies the next window of four from appList
 * into displayedItems, wrapping around through offset, and sets a new adapter. The refresh button
 * pages to the next window, and the more button opens a fixed page through the search handler.
 */
package com.jaldetro.searchbarwidget.hotappsbar;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.OperationGetResourceListManager;
import com.jaldetro.operation.OperationListener;
import com.jaldetro.operation.debug.OperationDebugToast;
import com.jaldetro.operation.search.engine.SearchEngineManager;
import com.jaldetro.operation.search.engine.SearchHandler;
import com.jaldetro.operation.utils.SystemInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 推荐app
 * 
 */
public class HotAppsBar extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

	private SearchHandler searchHandler;
	private LinearLayout refreshButton;
	private Button moreButton;
	private GridView gridView;
	private HotAppsAdapter adapter;

	private HashMap<String, String> params = new HashMap<String, String>();
	private OperationGetResourceListManager operationLoader;

	/**
	 * Package-private so HotAppsCallback can replace it; stays null until a load delivers a list.
	 */
	ArrayList<AppDownloadItem> appList;
	/**
	 * Scratch list the callback fills with apps not yet installed, then copies back into the
	 * loaded list.
	 */
	ArrayList<AppDownloadItem> filteredItems = new ArrayList<AppDownloadItem>();
	/**
	 * The window the adapter currently shows; click positions index into this list.
	 */
	private ArrayList<AppDownloadItem> displayedItems = new ArrayList<AppDownloadItem>();
	/**
	 * Index in appList of the next item to show; reset to 0 on each new load.
	 */
	int offset = 0;

	/**
	 * Created while the view is constructed, so the handler's no-argument base constructor ties
	 * its messages to the constructing thread's looper.
	 */
	Handler handler = new HotAppsHandler(this);

	private OperationListener callback = new HotAppsCallback(this);

	/**
	 * Set by both constructors; the adapter and the callback read it directly.
	 */
	protected Context context;

	public HotAppsBar(final Context context) {
		super(context);
		this.context = context;
	}

	public HotAppsBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void onClick(final View v) {
		final int id = v.getId();
		// The clicked view's id is compared with ids resolved by name, the same names
		// onFinishInflate uses to find the buttons.
		if (id == context.getResources().getIdentifier("hot_app_refresh", "id", context.getPackageName())) {
			OperationDebugToast.show(getContext(), "zhuang_ji_huan_yi_huan", "");
			// Advances to the next window of four starting at offset.
			refreshItems();
		} else if (id == context.getResources().getIdentifier("hot_app_more", "id", context.getPackageName())) {
			searchHandler.openUrl("http://mobile.baidu.com/simple?action=index");
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		searchHandler = SearchEngineManager.getSearchHandler(context);

		// Loading starts before the grid is found. The result comes back through callback and is
		// applied through the handler, and refreshItems hides the bar while gridView is still
		// null.
		operationLoader = new OperationGetResourceListManager(context, OperationHotAppsBarBarReceiver.OPERATION_POINT_INSTALL_RECOMMEND_APKS[0]);
		operationLoader.addListener(callback);
		operationLoader.requestResources(params);
		gridView = (GridView) findViewById(context.getResources().getIdentifier("gridview", "id", context.getPackageName()));
		// A transparent selector removes the grid's pressed highlight.
		gridView.setSelector(new ColorDrawable(0));

		refreshButton = (LinearLayout) findViewById(context.getResources().getIdentifier("hot_app_refresh", "id", context.getPackageName()));
		moreButton = (Button) findViewById(context.getResources().getIdentifier("hot_app_more", "id", context.getPackageName()));

		refreshButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);

	}

	/**
	 * Fills displayedItems and rebinds the grid, or hides the bar when there is no grid or nothing
	 * to show. With fewer than four items, all of them are shown. Otherwise four are taken from
	 * offset, wrapping to 0 past the end. Example: with six items and offset 4, the window is
	 * items 4, 5, 0 and 1, and offset ends at 2.
	 */
	final void refreshItems() {
		if (gridView != null && appList != null && appList.size() > 0) {
			displayedItems.clear();
			if (appList.size() < 4) {
				displayedItems.addAll(appList);
				offset = appList.size() - 1;
			} else {
				for (int i = 0; i < 4; i++) {
					if (offset > appList.size() - 1) {
						offset = 0;
					}
					displayedItems.add(appList.get(offset));
					offset++;
				}
			}

			// A new adapter is built on every refresh rather than notifying the old one.
			adapter = new HotAppsAdapter(this, displayedItems);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(this);
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
	}

	/**
	 * Move events are consumed and never reach the children, so the grid cannot scroll. Down and
	 * up events still pass through, so taps still work.
	 */
	@Override
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * position indexes displayedItems, the same list the current adapter shows.
	 */
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		if (appList != null) {
			final AppDownloadItem recItem = displayedItems.get(position);
			// Installed apps are launched directly; any other app is handed to the loader's
			// operation for this point, together with the item.
			if (SystemInfoUtils.isAppInstalled(context, recItem.getPackagename())) {
				final PackageManager pm = context.getPackageManager();
				final Intent launchIntent = pm.getLaunchIntentForPackage(recItem.getPackagename());
				// an installed app without a launcher activity has no launch intent
				if (launchIntent != null) {
					context.startActivity(launchIntent);
				}
			} else {
				OperationGetResourceListManager.performOperation(context, OperationHotAppsBarBarReceiver.OPERATION_POINT_INSTALL_RECOMMEND_APKS[0], recItem);
			}
		}
	}



}
