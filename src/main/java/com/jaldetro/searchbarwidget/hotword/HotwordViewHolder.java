/*
 * Caches the three child views of one hot-word cell; HotwordAdapter sets them when it inflates the
 * cell and reads them back from the view tag when the cell is reused.
 */
package com.jaldetro.searchbarwidget.hotword;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class HotwordViewHolder
{

    final HotwordAdapter adapter;
    
    TextView text;
    View line;
    ImageView image;
    
    HotwordViewHolder(HotwordAdapter adapter)
    {
        this.adapter = adapter;
    }
}
