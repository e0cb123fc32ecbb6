/*
 * Receives animation callbacks for the icon that AppDownloadSpecActionListener builds on each
 * click. It switches that icon between GONE and VISIBLE, and a repeat changes nothing.
 */
package com.jaldetro.operation.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Shows the flying icon only while its animation runs.
 */
final class AppDownloadSpecAnimationListener
  implements Animation.AnimationListener
{
  final AppDownloadSpecActionListener owner;
  final ImageView imageView;

  AppDownloadSpecAnimationListener(AppDownloadSpecActionListener owner, ImageView image)
  {
    this.owner = owner;
    this.imageView = image;
  }

  public final void onAnimationEnd(Animation animation)
  {
    // GONE also drops the icon from layout once it has finished moving.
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
