/*
 * Layout that shows the operation items of one pipe in a grid. Its XML attributes give the pipe
 * id, which is required, and whether the title shows. onFinishInflate creates the resource
 * manager, registers the callback, requests resources for the current categories and then finds
 * the grid. showItems binds an adapter to the item list, or hides the whole bar when there are no
 * items. A tap sends the chosen item and the pipe id to performOperation.
 */
package com.jaldetro.searchbarwidget.navigationbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldetro.operation.OperationGetResourceListManager;
import com.jaldetro.operation.OperationListener;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.searchbarwidget.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NavigationBar extends LinearLayout implements AdapterView.OnItemClickListener{

	// NavigationBar内的显示Item列表
	ArrayList<AppDownloadItem> items;
	// Item显示需要的Adapter
	NavigationAdapter adapter;
	
	
	// NavigationBar的显示内容，是一个GridView
	GridView gridView;
	private OperationGetResourceListManager operationManager;
	private int pipeId;
	private HashMap categoryMap = new HashMap();
	private TextView titleView;
	private boolean showTitle = false;
	/**
	 * Registered with the resource manager in onFinishInflate.
	 */
	private OperationListener operationCallback = new NavigationCallback(this);
    Handler handler = new NavigationHandler(this);
	
	protected Context context;

	
	public NavigationBar(Context context) {
		super(context);
		this.context = context;
		readAttributes(context, null);
	}

	public NavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		readAttributes(context, attrs);
	}

	public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		readAttributes(context, attrs);
	}
	
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.NavigationBar);
		// Index 0 is the pipe id and index 1 is the title flag. The default of -1 marks a missing
		// pipe id, which makes the constructor throw.
		pipeId = attributeArray.getInteger(0, -1);
		showTitle = attributeArray.getBoolean(1, false);
		attributeArray.recycle();
		
		if (pipeId == -1) {
			throw new RuntimeException("must have a pipeId and pipeFileName.");
		}
	}

	// 有Item时显示GridView，否则隐藏整个NavigationBar
	static void showItems(NavigationBar bar) {
		// gridView is null until inflation finishes. items must be non-null here, because size()
		// is called on it whenever the grid exists.
		if (bar.gridView != null && bar.items.size() > 0) {
			bar.adapter = new NavigationAdapter(bar, bar.items);
			bar.gridView.setAdapter(bar.adapter);
			bar.gridView.setOnItemClickListener(bar);
			bar.setVisibility(VISIBLE);
		} else {
			bar.setVisibility(GONE);
		}
	}
	
	/**
	 * operationManager is created in onFinishInflate, so this method only works after inflation.
	 */
	public final void setCategories(HashMap map){
		this.categoryMap = map;
		operationManager.requestResources(map);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every ACTION_MOVE is consumed without being passed to the children, so the grid never
		// scrolls. Down and up events still reach it, so taps work.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		titleView = (TextView) findViewById(R.id.nar_title);
		if (showTitle) {
			titleView.setVisibility(VISIBLE);
		}
		
		operationManager = new OperationGetResourceListManager(context, pipeId);
		operationManager.addListener(operationCallback);
		// Resources are requested before the grid is looked up. Results arrive through the
		// callback, and showItems checks the grid for null.
		operationManager.requestResources(categoryMap);

		// 初始化控件
		gridView = (GridView) findViewById(R.id.gridview);
		// A transparent selector hides the pressed highlight on grid cells.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if(items != null){
			// position indexes the same list that showItems gave to the adapter.
			AppDownloadItem item = items.get(position);
			OperationGetResourceListManager.performOperation(context, pipeId, item);
		}
	}


}
