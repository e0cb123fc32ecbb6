/*
 * Turns the items HotwordBar hands it into grid cells, each showing the item's getDec() text, a
 * divider line and an image whose visibility follows gethLight(). The layout and view ids are
 * looked up by name at run time. Each cell's child views are cached in a HotwordViewHolder stored
 * as the view's tag, so reused cells skip the lookups. Every bind plays a 300 ms fade-in.
 */
package com.jaldetro.searchbarwidget.hotword;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.BitmapManager;

import java.util.ArrayList;

final class HotwordAdapter extends BaseAdapter {

    /**
     * Supplies the Context used for inflating cells and for every resource lookup by name.
     */
    final HotwordBar bar;
    private ArrayList<View> views;

    /**
     * Held by reference: it is the displayItems list that HotwordBar.refresh fills just before
     * building this adapter.
     */
    private ArrayList<AppDownloadItem> items;
    
    private BitmapManager imageLoader;
    
    private AnimationSet fadeIn;
    private AnimationSet fadeOut;
    
    public HotwordAdapter(HotwordBar bar, ArrayList items)
    {
        views = new ArrayList<View>();
        this.bar = bar;
        this.items = items;
        
        imageLoader = BitmapManager.getInstance(bar.context.getApplicationContext());
        
        // Passing true makes the animations in each set share the set's interpolator.
        fadeIn = new AnimationSet(true);

		fadeOut = new AnimationSet(true);

		// 第一个参数0为动画开始时透明度，第二个参数1为透明度变化结束值，1为不透明，0为全透
		// 效果为由0-1淡入,0%-100%显示
		AlphaAnimation fadeInAnimation = new AlphaAnimation(0F, 1.0F);
		
		fadeInAnimation.setDuration(300);
		
		AlphaAnimation fadeOutAnimation = new AlphaAnimation(1F, 0F);
		
		fadeOutAnimation.setDuration(300);
		
		fadeIn.addAnimation(fadeInAnimation);
		
		fadeOut.addAnimation(fadeOutAnimation);
    }

    @Override
    public final int getCount()
    {
        // A null list and an empty list both give 0, so the grid shows no cells in either case.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public final Object getItem(int i)
    {
        // Returns null instead of throwing when the list is null or empty; an index past the end
        // of a non-empty list still throws from ArrayList.get.
        return items != null && items.size() > 0 ? items.get(i) : null;
    }

    @Override
    public final long getItemId(int i)
    {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
    	HotwordViewHolder viewHolder = null;
        
    	// A null view means nothing can be reused, so the cell is inflated and its child views are
    	// found once and kept in the holder.
    	if (view == null) {
    		
    		viewHolder = new HotwordViewHolder(this);

    		view = LayoutInflater.from(bar.context).
    				inflate(bar.context.getResources().getIdentifier("hot_word_item", "layout",bar.context.getPackageName()), null);
    		
    		viewHolder.text = 
    				(TextView) view.findViewById(bar.context.getResources().getIdentifier("hot_word_tv", "id",bar.context.getPackageName()));
    		
    		viewHolder.line = view.findViewById(bar.context.getResources().getIdentifier("line", "id",bar.context.getPackageName()));
    		
    		viewHolder.image = 
    				(ImageView) view.findViewById(bar.context.getResources().getIdentifier("hot_img", "id",bar.context.getPackageName()));
    		
    		view.setTag(viewHolder);
		}
    	else {
			
    		viewHolder = (HotwordViewHolder) view.getTag();
		}

    	AppDownloadItem item = (AppDownloadItem)getItem(i);

    	viewHolder.text.setText(item.getDec());
    	
    	// The fade-in starts on every bind, including binds of reused cells.
    	view.startAnimation(fadeIn);

        views.add(view);
        
        // Positions 0 to 3 show the divider and positions 4 and up hide it; with the six items
        // refresh passes at most, cells 4 and 5 have no line.
        if (i >= 4) {

        	viewHolder.line.setVisibility(View.INVISIBLE);
		}
        else {
        	
        	viewHolder.line.setVisibility(View.VISIBLE);
		}
        
        // A gethLight() of 0 hides the image with GONE, so it takes no space; any other value
        // shows it.
        if (item.gethLight() == 0) {
        	
        	viewHolder.image.setVisibility(View.GONE);
		}
        else {
        	
        	viewHolder.image.setVisibility(View.VISIBLE);
		}
        
        return view;
    }
}
