/*
 * Sets anim_view's height to each animated value while it expands.
 */
package com.jaldetro.searchbarwidget.more;

import android.widget.LinearLayout;

import com.nineoldandroids.animation.ValueAnimator;

final class MoreExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final MoreBar bar;

    MoreExpandUpdateListener(MoreBar bar)
    {
        this.bar = bar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator)
    {
    	
        int height = ((Integer)animator.getAnimatedValue()).intValue();
        
        // Unlike the collapse listener, this one uses MoreBar's measured width in pixels instead
        // of MATCH_PARENT, and it invalidates the bar on every step.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bar.getMeasuredWidth(), height);  
        bar.animView.setLayoutParams(layoutParams);  
        
        bar.invalidate();
    }
}
