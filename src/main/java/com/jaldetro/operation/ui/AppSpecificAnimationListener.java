/*
 * Receives animation callbacks for the icon that AppSpecificActionListener builds on each click.
 * It turns the icon VISIBLE at the start and GONE at the end, and a repeat changes nothing.
 */
package com.jaldetro.operation.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Shows the flying icon only while its animation runs.
 */
final class AppSpecificAnimationListener
  implements Animation.AnimationListener
{
  final AppSpecificActionListener owner;
  final ImageView imageView;

  AppSpecificAnimationListener(AppSpecificActionListener owner, ImageView image)
  {
    this.owner = owner;
    this.imageView = image;
  }

  public final void onAnimationEnd(Animation animation)
  {
    // GONE also removes the icon from layout once its move has finished.
    this.imageView.setVisibility(View.GONE);
  }

  public final void onAnimationRepeat(Animation animation)
  {
  }

  public final void onAnimationStart(Animation animation)
  {
    this.imageView.setVisibility(View.VISIBLE);
  }
}
