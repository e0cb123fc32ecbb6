/*
 * Re-enables MoreBar's show-more button when an expansion ends; anim_view stays VISIBLE at its
 * last animated height.
 */
package com.jaldetro.searchbarwidget.more;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class MoreExpandEndListener extends AnimatorListenerAdapter {

    final MoreBar bar;

    MoreExpandEndListener(MoreBar bar)
    {
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        bar.showMoreButton.setClickable(true);
    }
}
