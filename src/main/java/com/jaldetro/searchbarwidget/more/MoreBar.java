/*
 * This LinearLayout holds a grid of resource-type-13 items and a show-more button that animates
 * the child view anim_view open and shut. After inflation it finds its children by resource name,
 * starts the OperationGetResourceListManager request, and sets the button label and arrow to match
 * anim_view's current visibility. MoreDataListener stores the loaded list in items and posts
 * message 0, on which MoreHandler installs a new MoreAdapter. The button disables itself when an
 * animation starts, and the matching end listener enables it again.
 */
package com.jaldetro.searchbarwidget.more;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldetro.operation.OperationGetResourceListManager;
import com.jaldetro.operation.OperationListener;
import com.jaldetro.operation.StringIdManager;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreBar extends LinearLayout implements View.OnClickListener,AdapterView.OnItemClickListener {

	/**
	 * Package-private because MoreHandler sets the adapter and click listener on it.
	 */
	MoreGridView gridView;
    private TextView title;
    
    MoreAdapter adapter;
	/**
	 * An empty map, passed unchanged to requestResources.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();

	private OperationGetResourceListManager operationLoader;
	
    /**
     * Also read by MoreAdapter to inflate cells and look up resources.
     */
    protected Context context;
    
	public MoreBar(Context context) {
		super(context);
		this.context = context;
	}

	public MoreBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
    /**
     * Read by both animation end listeners to make the button clickable again.
     */
    LinearLayout showMoreButton;
    private ImageView arrow;
    private TextView moreText;
    
    /**
     * Its height is rewritten on every frame by the expand and collapse update listeners.
     */
    View animView;
    
    /**
     * Resolves ids and strings by name for anim_view, more_text and the button labels.
     */
    private StringIdManager stringIds;
	
	private void toggleExpand(boolean show) {
		
		// Both specs are 0, which is UNSPECIFIED with size 0, so the measured height is the view's
		// natural height; for a 300 px view, expanding runs 0 to 300 and collapsing runs 300 to 0,
		// each over 500 ms.
		animView.measure(0, 0); 
		
		if (show) {
			
	        // The height is set to 0 before the view becomes VISIBLE, so it does not show at full
	        // size before the first animation frame.
	        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);  
	        animView.setLayoutParams(layoutParams);  
	        ValueAnimator animator = ValueAnimator.ofInt(0, animView.getMeasuredHeight());
	        animator.addUpdateListener(new MoreExpandUpdateListener(this));
	        animator.addListener(new MoreExpandEndListener(this));
	        animator.setDuration(500L); // 设置动画时长
	        animView.setVisibility(View.VISIBLE);  
	        animator.start();
		}
		else {
			
			// A collapse starts from the natural measured height, not from the current height, and
			// MoreCollapseEndListener sets GONE when it finishes.
			ValueAnimator animator = ValueAnimator.ofInt(animView.getMeasuredHeight(), 0);
			animator.addUpdateListener(new MoreCollapseUpdateListener(this));
	        animator.addListener(new MoreCollapseEndListener(this));
	        animator.setDuration(500L); 
			animator.start();

		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		// Move events are consumed here and not passed on to the children
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {

			// Down and up events still reach the children, so taps on cells and on the show-more
			// button keep working.
			return true;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}
	
	@Override
	public void onClick(View v) {
		
		if (v.getId() == context.getResources()
				.getIdentifier("show_more", "id",context.getPackageName())) {

			// The button stays disabled until an end listener re-enables it, so a second tap
			// cannot start the opposite animation while one is running.
			showMoreButton.setClickable(false);
			
			// The visibility decides the direction: expansion makes anim_view VISIBLE at its
			// start, and collapse makes it GONE only at its end.
			if (animView.getVisibility() == View.GONE) {
				
				toggleExpand(true);
				
				// The label and arrow change at the tap, before the animation finishes.
				moreText.setText(stringIds.getID("pack_up", StringIdManager.ResIDType.STRING));
				arrow.setBackgroundResource(context.getResources().getIdentifier("icon_fold", "drawable", context.getPackageName()));
				
				
			} else if (animView.getVisibility() == View.VISIBLE) {
				 
				toggleExpand(false);

				moreText.setText(stringIds.getID("more", StringIdManager.ResIDType.STRING));
				arrow.setBackgroundResource(context.getResources().getIdentifier("icon_unfold", "drawable", context.getPackageName()));

			} 
		}
	}
    
	@Override
    protected void onFinishInflate() {
    	super.onFinishInflate();
    	
    	stringIds = StringIdManager.getInstance(getContext());

    	title = (TextView) findViewById(context.getResources()
				.getIdentifier("more_title", "id",context.getPackageName()));
    	showMoreButton = (LinearLayout) findViewById(context.getResources()
				.getIdentifier("show_more", "id",context.getPackageName()));
    	arrow = (ImageView) findViewById(context.getResources()
				.getIdentifier("more_img", "id",context.getPackageName()));

    	animView = findViewById(
				stringIds.getID("anim_view", StringIdManager.ResIDType.ID));
    	
    	moreText = (TextView) findViewById(
    			stringIds.getID("more_text", StringIdManager.ResIDType.ID));
    	
    	showMoreButton.setOnClickListener(this);
		
    	// Unlike HotwordBar, the title is shown unconditionally.
    	title.setVisibility(View.VISIBLE);

        // Type 13 matches the code used in onItemClick and by OperationMoreBarReceiver.
        operationLoader = new OperationGetResourceListManager(context, 13);
        
        operationLoader.addListener(listener);
		
		operationLoader.requestResources(params);
		
		gridView = (MoreGridView)findViewById(
				context.getResources().getIdentifier("gridview", "id",context.getPackageName()));
		gridView.setSelector(new ColorDrawable(0));
		
		// Makes the label and arrow match the visibility anim_view has in the layout.
		if (animView.getVisibility() == View.GONE) {
			
			moreText.setText(stringIds.getID("more", StringIdManager.ResIDType.STRING));
			arrow.setBackgroundResource(context.getResources().getIdentifier("icon_unfold", "drawable", context.getPackageName()));
			
		} else if (animView.getVisibility() == View.VISIBLE) {
			 
			moreText.setText(stringIds.getID("pack_up", StringIdManager.ResIDType.STRING));
			arrow.setBackgroundResource(context.getResources().getIdentifier("icon_fold", "drawable", context.getPackageName()));

		} 
		
    }
	
	/**
	 * Created by a field initializer during construction, so it is bound to the Looper of the
	 * constructing thread.
	 */
	Handler handler = new MoreHandler(this);
	
	private OperationListener listener = new MoreDataListener(this);
	
	/**
	 * Written by MoreDataListener. The adapter shows this whole list once message 0 rebuilds it, so
	 * a click takes its item from the grid's adapter.
	 */
	ArrayList<AppDownloadItem> items;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		if (items != null) {

			AppDownloadItem downloadItem = (AppDownloadItem) parent.getItemAtPosition(position);
			
			OperationGetResourceListManager.performOperation(context, 
					13, downloadItem);
		}
		
	}


}
