/*
 * Finishes a collapse of MoreBar's anim_view by hiding it with GONE, so the next show-more tap
 * expands it, and re-enables the button that the tap disabled.
 */
package com.jaldetro.searchbarwidget.more;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class MoreCollapseEndListener extends AnimatorListenerAdapter {

    final MoreBar bar;

    MoreCollapseEndListener(MoreBar bar)
    {
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        bar.animView.setVisibility(View.GONE);
        
        bar.showMoreButton.setClickable(true);
    }
}
