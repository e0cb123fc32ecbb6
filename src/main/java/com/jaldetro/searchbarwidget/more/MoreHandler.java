/*
 * On message 0, when the grid has been found and bar.items is not empty, this handler installs a
 * new MoreAdapter over that list and shows the bar; otherwise it hides the bar.
 */
package com.jaldetro.searchbarwidget.more;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class MoreHandler extends Handler {

    final MoreBar bar;

    MoreHandler(MoreBar bar)
    {
        super();
        this.bar = bar;
    }

    @Override
    public final void dispatchMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            
        	// An empty list hides the whole bar, show-more button included.
        	if (bar.gridView == null || bar.items.size() <= 0) {
    			
    			bar.setVisibility(View.GONE);
    			
    			return;
    		}
			
			// Each message builds a new adapter that holds bar.items by reference.
			bar.adapter = new MoreAdapter(bar, bar.items);

			bar.gridView.setAdapter(bar.adapter);
			
			bar.gridView.setOnItemClickListener(bar);

			bar.setVisibility(View.VISIBLE);
            
            break;
        }
    }
	
}
