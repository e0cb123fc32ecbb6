/*
 * A GridView that asks for as much height as its rows need, so the whole grid is laid out instead
 * of scrolling inside a bounded area.
 */
package com.jaldetro.searchbarwidget.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class RecommendGridView extends GridView {

    public RecommendGridView(Context context) {
        super(context);
    }

    public RecommendGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec packs its mode into the top two bits, so the largest size it can carry is
        // Integer.MAX_VALUE shifted right by two.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
