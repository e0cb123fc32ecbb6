/*
 * Holds the text view of one MoreBar cell, cached in the cell's tag by MoreAdapter.
 */
package com.jaldetro.searchbarwidget.more;

import android.widget.TextView;

final class MoreViewHolder
{

    final MoreAdapter adapter;
    
    TextView text;
    
    MoreViewHolder(MoreAdapter adapter)
    {
        this.adapter = adapter;
    }
}
