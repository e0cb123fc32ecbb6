/*
 * Receives load results for HotwordBar: a failure hides the bar, while a non-null list that
 * differs from bar.downloadItems replaces it and posts message 0 so that HotwordHandler refreshes
 * the grid.
 */
package com.jaldetro.searchbarwidget.hotword;

import android.view.View;

import com.jaldetro.operation.OperationListener;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.searchbarwidget.logging.FileLogger;

import java.util.ArrayList;

final class HotwordDataListener implements OperationListener{

    final HotwordBar bar;

    HotwordDataListener(HotwordBar bar)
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
    		
    		// ArrayList.equals compares elements in order, so an unchanged reload neither
    		// refreshes the grid nor moves the rotation index.
    		if (items.equals(bar.downloadItems)) {
    			
    			return;
			}
		}
    	
        bar.downloadItems = items;
        
        // Posting instead of calling refresh directly makes the refresh run on the thread the
        // handler is bound to.
        bar.handler.sendEmptyMessage(0);
        
        FileLogger.log();
        new StringBuilder("SUCCESS ").append(bar.downloadItems.size());
    }
}
