/*
 * Receives load results for MoreBar: a failure hides the bar, while a non-null list that differs
 * from bar.items replaces it and posts message 0 so that MoreHandler rebuilds the grid.
 */
package com.jaldetro.searchbarwidget.more;

import android.view.View;

import com.jaldetro.operation.OperationListener;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.searchbarwidget.logging.FileLogger;

import java.util.ArrayList;

final class MoreDataListener implements OperationListener{

    final MoreBar bar;

    MoreDataListener(MoreBar bar)
    {
        this.bar = bar;
    }

    @Override
    public final void onLoadFailed()
    {
    	
    	FileLogger.log();
    	
    	bar.setVisibility(View.GONE);
    }

    @Override
    public final void onItemsLoaded(ArrayList<AppDownloadItem> items)
    {
    	if (null == items) {
    		
    		return;
		}
    	
    	if (items != null) {
    		
    		// ArrayList.equals compares elements in order, so an unchanged reload skips the
    		// rebuild.
    		if (items.equals(bar.items)) {
    			
    			return;
			}
		}
    	
        bar.items = items;
        bar.handler.sendEmptyMessage(0);
        
        FileLogger.log();
        new StringBuilder("SUCCESS ").append(bar.items.size());
    }
}
