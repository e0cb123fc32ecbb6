/*
 * Only the height spec is replaced; the width spec passes through unchanged.
 */
package com.jaldetro.searchbarwidget.Customs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List that is measured at the full height of all its rows, so it can sit inside a ScrollView
 * (the site list of SelectWebItemActivity).
 */
public class CustomsListView extends ListView {

    public CustomsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is a very large bound that still fits the 30 size bits of a MeasureSpec. With
        // AT_MOST, ListView measures its rows and takes their summed height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
