/*
 * Once inflated, this LinearLayout asks OperationGetResourceListManager for resources of type 1
 * and shows up to six of the returned items at a time in a HotWordGridView. HotwordDataListener
 * stores the loaded list in downloadItems and posts message 0. HotwordHandler answers it by
 * calling refresh on the thread that constructed the bar. Each refresh, also run from the refresh
 * button, picks the next window of items and installs a new HotwordAdapter. Tapping a cell hands
 * that item back to the manager.
 */
package com.jaldetro.searchbarwidget.hotword;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldetro.operation.CommonUtility;
import com.jaldetro.operation.OperationGetResourceListManager;
import com.jaldetro.operation.OperationListener;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.debug.OperationDebugToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class HotwordBar extends LinearLayout implements View.OnClickListener,AdapterView.OnItemClickListener {

	private HotWordGridView gridView;
    private TextView title;
    
    private HotwordAdapter adapter;
	/**
	 * An empty map, passed unchanged to requestResources.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();

	private OperationGetResourceListManager operationLoader;
	
    /**
     * Also read by HotwordAdapter for inflating cells and looking up resources.
     */
    protected Context context;
    
    private boolean showTitle = false;
    
    private Random random = new Random();

    private LinearLayout refreshButton;

    /**
     * Where in downloadItems the next six-item window starts; refresh advances it and wraps it to
     * 0.
     */
    private int index = 0;
    /**
     * Written by HotwordDataListener; package-private so the listener can set it directly.
     */
    ArrayList<AppDownloadItem> downloadItems;
    /**
     * Cleared and refilled by each refresh; the adapter shows this list, so onItemClick positions
     * index into it.
     */
    private ArrayList<AppDownloadItem> displayItems = new ArrayList<AppDownloadItem>();

    private int mode = 2;
    
	public HotwordBar(Context context) {
		super(context);
		this.context = context;
		parseAttributes(context, null);
	}

	public HotwordBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		parseAttributes(context, attrs);
	}
	
	/**
	 * Hides the bar and returns when the grid is not yet found or there is no data to show.
	 */
	final void refresh() {
		
		if (gridView == null || downloadItems == null || downloadItems.size() <= 0) {
			
			setVisibility(View.GONE);
			
			return;
		}
		
		displayItems.clear();

		// With fewer than six items, all are shown in order on every refresh, and index is left at
		// the last position, for example 3 for four items.
		if (downloadItems.size() < 6) {

			displayItems.addAll(downloadItems);
			
			index = downloadItems.size() - 1;
		} else {
			
			// Show the next six items, wrapping around at the end of the list
			for (int i = 0; i < 6; i++) {
				
				// With 8 items and index 0, the first refresh shows items 0 to 5 and leaves index
				// at 6; the next shows 6, 7, 0, 1, 2, 3 and leaves index at 4.
				if (index > downloadItems.size() - 1) {

					index = 0;
				}
				
				displayItems.add(downloadItems.get(index));
				
				index++;
			}
		}
		
		// A new adapter is built on each refresh, so every cell fades in again.
		adapter = new HotwordAdapter(this, displayItems);

		gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(this);

		setVisibility(View.VISIBLE);
	}

	private void parseAttributes(Context context, AttributeSet attrs) {

		// The styleable array and attribute index are fetched by name through
		// CommonUtility.getObject.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, (int[]) CommonUtility.getObject(context,
				"styleable", "NavigationBar"));

		showTitle = typedArray.getBoolean((Integer) CommonUtility.getObject(context,
				"styleable", "NavigationBar_showTitle"), false);
		// The TypedArray is recycled only after showTitle has been read from it.
		typedArray.recycle();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		// Move events are consumed here and not passed on to the children
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {

			// Down and up events still reach the children, so taps on cells and on the refresh
			// button keep working.
			return true;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}
	
	@Override
	public void onClick(View v) {
		
		// The button's id is resolved by name on each click and compared with the clicked view's
		// id.
		if (v.getId() == context.getResources()
				.getIdentifier("hot_word_refresh", "id",context.getPackageName())) {

			OperationDebugToast.show(context, "tou_tiao_huan_yi_huan", "");
			// Moves the window on to the next six items.
			refresh();
		}
	}
    
	@Override
    protected void onFinishInflate() {
    	// Runs after the child views are inflated, so the findViewById calls below can find them.
    	super.onFinishInflate();

    	title = (TextView) findViewById(context.getResources()
				.getIdentifier("nar_title", "id",context.getPackageName()));
    	refreshButton = (LinearLayout) findViewById(context.getResources()
				.getIdentifier("hot_word_refresh", "id",context.getPackageName()));
    	refreshButton.setOnClickListener(this);
    	
    	// When showTitle is false the title keeps the visibility set in the layout.
    	if (showTitle) {

    		title.setVisibility(View.VISIBLE);
		}

        // Type 1 is the same code used for clicks in onItemClick and by
        // OperationHotwordBarReceiver.
        operationLoader = new OperationGetResourceListManager(context, 1);
        
        operationLoader.addListener(listener);
		
		operationLoader.requestResources(params);
		
		gridView = (HotWordGridView)findViewById(
				context.getResources().getIdentifier("gridview", "id",context.getPackageName()));
		// A fully transparent selector, so pressed or selected cells show no highlight.
		gridView.setSelector(new ColorDrawable(0));
    }
	
	/**
	 * Created by a field initializer during construction, so it is bound to the Looper of the
	 * constructing thread.
	 */
	Handler handler = new HotwordHandler(this);
	
	private OperationListener listener = new HotwordDataListener(this);
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		if (downloadItems != null) {

			// The null check is on downloadItems, but the item comes from displayItems, the list
			// the current adapter shows.
			AppDownloadItem downloadItem = displayItems.get(position);
			
			OperationGetResourceListManager.performOperation(context, 
					1, downloadItem);
		}
		
	}
}
