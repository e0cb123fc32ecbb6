/*
 * Builds MoreBar's grid cells from a list of download items, one text cell per item showing
 * getDec(). Cells come from a layout looked up by name and are reused through a MoreViewHolder
 * kept in the view's tag. The text color is set again on every bind.
 */
package com.jaldetro.searchbarwidget.more;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldetro.operation.appdownload.AppDownloadItem;

import java.util.ArrayList;

final class MoreAdapter extends BaseAdapter {

    final MoreBar bar;
    private ArrayList<View> views;

    private ArrayList<AppDownloadItem> items;
    
    public MoreAdapter(MoreBar bar, ArrayList items)
    {
        views = new ArrayList<View>();
        this.bar = bar;
        this.items = items;

    }

    @Override
    public final int getCount()
    {
        // A null list and an empty list both give 0 cells.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public final Object getItem(int i)
    {
        // Returns null for a null or empty list; an index past the end of a non-empty list still
        // throws.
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
    	MoreViewHolder viewHolder = null;
        
    	// With nothing to reuse, the cell is inflated and its text view is cached in the holder.
    	if (view == null) {
    		
    		viewHolder = new MoreViewHolder(this);

    		view = LayoutInflater.from(bar.context).
    				inflate(bar.context.getResources().getIdentifier("more_bar_item", "layout",bar.context.getPackageName()), null);
    		
    		viewHolder.text = 
    				(TextView) view.findViewById(bar.context.getResources().getIdentifier("more_word_tv", "id",bar.context.getPackageName()));
    		
    		view.setTag(viewHolder);
		}
    	else {
			
    		viewHolder = (MoreViewHolder) view.getTag();
		}

    	AppDownloadItem item = (AppDownloadItem)getItem(i);

    	viewHolder.text.setText(item.getDec());
    	
    	// Items with gethLight() equal to 1 get orange text, the others the layout's dark grey (a
    	// recycled row may still carry orange or blue).
    	if (item.gethLight() == 1) {
			
    		viewHolder.text.setTextColor(Color.rgb(255, 124, 27));
		} else {
    		viewHolder.text.setTextColor(Color.rgb(33, 33, 33));
		}
    	
        views.add(view);
        
        // Positions 0, 5, 10 and so on are painted blue after the gethLight() color is applied,
        // overriding it; position 5 with gethLight() equal to 1 ends up blue, not orange.
        if(i % 5 == 0)
        	viewHolder.text.setTextColor(Color.rgb(88, 88, 188));
        
        return view;
    }
}
