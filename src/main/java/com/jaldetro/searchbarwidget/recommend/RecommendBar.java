/*
 * Shows a grid of recommended items that come from an asynchronous resource loader keyed by the
 * pipe id read from XML attributes. After inflation the bar starts the request.
 * RecommendBarListener stores the returned list in items and posts message 0, and the handler then
 * builds the adapter and shows or hides the bar. A tap on a cell hands the item at that position
 * and the pipe id to the loader's static operation call.
 */
package com.jaldetro.searchbarwidget.recommend;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jaldetro.operation.CommonUtility;
import com.jaldetro.operation.OperationGetResourceListManager;
import com.jaldetro.operation.OperationListener;
import com.jaldetro.operation.appdownload.AppDownloadItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 推荐栏
 *
 */
public class RecommendBar extends LinearLayout implements AdapterView.OnItemClickListener {

	GridView gridView;

	RecommendAdapter adapter;

	ArrayList<AppDownloadItem> items;

	protected Context context;

	/*查询参数*/
	private HashMap<String, String> params = new HashMap<String, String>();

	/*广告项目id*/
	private int pipeId;

	private OperationGetResourceListManager loader;

	/**
	 * Created while the view is constructed, so its messages run on that thread's looper.
	 */
	Handler handler = new RecommendBarHandler(this);

	/**
	 * 获取资源包的异步接口
	 */
	private OperationListener loadListener = new RecommendBarListener(this);

	public RecommendBar(Context context) {
		super(context);
		this.context = context;
		applyAttributes(context, null);
	}

	public RecommendBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		applyAttributes(context, attrs);
	}

	/**
	 * 载入推荐条的参数
	 * @param context
	 * @param attrs
	 */
	private void applyAttributes(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, (int[])
				CommonUtility.getObject(context, "styleable", "RecommendBar"));
		// The attribute index is found by name, and -1 is returned when the attribute is absent.
		pipeId =
				ta.getInteger(context.getResources().getIdentifier("RecommendBar_recommendbarId", "styleable",
						this.context.getPackageName()), -1);
		ta.recycle();

		if (pipeId == -1)
			throw new RuntimeException("must have a pipeId and pipeFileName.");
	}

	/**
	 * 拦截move事件，不再分发给子控件，其余事件照常分发
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Returning true consumes every move, so children never receive moves and the grid cannot
		// scroll; all other events pass through.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The listener is registered before the request is sent, so it is in place for the first
		// result.
		loader = new OperationGetResourceListManager(context, pipeId);
		loader.addListener(loadListener);
		loader.requestResources(params);

		gridView =
				(GridView) findViewById(context
						.getResources()
						.getIdentifier("gridview",
								"id", context.getPackageName()));

		// A transparent selector removes the pressed highlight from cells.
		gridView.setSelector(new ColorDrawable(0));

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (items != null) {
			final AppDownloadItem item = (AppDownloadItem) parent.getItemAtPosition(position);
			OperationGetResourceListManager.performOperation(context, pipeId, item);
		}
	}
}
