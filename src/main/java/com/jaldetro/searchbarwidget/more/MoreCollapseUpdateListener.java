/*
 * Applies each animated height of a collapse to anim_view as fresh LinearLayout params, keeping
 * the width at MATCH_PARENT.
 */
package com.jaldetro.searchbarwidget.more;

import android.widget.LinearLayout;

import com.nineoldandroids.animation.ValueAnimator;

final class MoreCollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final MoreBar bar;

    MoreCollapseUpdateListener(MoreBar bar)
    {
        this.bar = bar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator)
    {
        // The value is an Integer because toggleExpand builds the animator with
        // ValueAnimator.ofInt; for a 300 px view it steps down from 300 to 0.
        int height = ((Integer)animator.getAnimatedValue()).intValue();
        
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);  
        bar.animView.setLayoutParams(layoutParams);  
    }
}
