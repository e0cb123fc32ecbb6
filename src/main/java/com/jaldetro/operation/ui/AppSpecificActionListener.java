/*
 * Handles the action button on the resource detail page, working like the app detail listener with
 * two differences. Items in state 3 or 11 whose resource type is 3 go to FontManager.applyFont
 * instead of the install path. refreshButton also runs after every click, whatever branch was
 * taken. The flying icon is built the same way, and only states 0 and 1 play its animation. Unlike
 * the app detail listener, item is read without a null check, so the activity must always have
 * one.
 */
package com.jaldetro.operation.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaldetro.operation.appdownload.AppDownloadManager;
import com.jaldetro.operation.appdownload.AppDownloadTask;
import com.jaldetro.operation.font.FontManager;

final class AppSpecificActionListener implements View.OnClickListener {
	final AppSpecificActivity activity;

	AppSpecificActionListener(AppSpecificActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		int[] buttonLocation = new int[2];
		
		ImageView imageView = new ImageView(this.activity);
		v.getLocationOnScreen(buttonLocation);
		int titleBarHeight = this.activity.getResources().getDimensionPixelSize(
				this.activity.getResources().getIdentifier("title_bar_height", "dimen", this.activity.getPackageName()));
		
		// Example: a button at (40, 600) with a 36 px bar gives left = 40 + 12 = 52 and top = 600
		// - 72 + 18 = 546.
		int left = buttonLocation[0] + titleBarHeight / 3;
		int top = buttonLocation[1] - titleBarHeight * 2
				+ titleBarHeight / 2;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				titleBarHeight, titleBarHeight);
		params.setMargins(left, top, left + titleBarHeight, top
				+ titleBarHeight);
		imageView.setLayoutParams(params);
		this.activity.mainLayout.addView(imageView);
		imageView.setVisibility(View.GONE);
		// Moves 2 * left px right and the button's screen y px up, fading to 0.4 alpha over one
		// second.
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0F,
				left * 2, 0.0F, -buttonLocation[1]);
		translateAnimation.setDuration(1000L);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.4F);
		alphaAnimation.setDuration(1000L);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setAnimationListener(new AppSpecificAnimationListener(this, imageView));
		switch (this.activity.item.getItemState()) {
		case 0:
		case 1:
			imageView.startAnimation(animationSet);
			this.activity.downloadManager.enqueueItem(this.activity.item);
			// Disabled so the same item is not queued twice from repeated taps.
			v.setEnabled(false);
			break;
		case 3:
		case 11:
			// fonts are applied directly; other resources fall through to installation
			if (this.activity.item.getResourceType() == 3) {
				FontManager.applyFont(this.activity, this.activity.item);
				break;
			}

		// Reached by state 7 and by non-font items in state 3 or 11. The state becomes 3 with
		// operation 2, the service is refreshed and the label shows the installing string.
		case 7:
			this.activity.item.setItemState(3);
			this.activity.item
					.setItemOperation(2);
			AppDownloadManager.refreshService();
			this.activity.actionButton
					.setText(
							this.activity.getResources().getIdentifier("btn_installing", "string", this.activity.getPackageName()));
			v.setEnabled(false);
			break;
		case 5:
			this.activity.downloadManager.enqueueItem(this.activity.item);
			v.setEnabled(false);
			break;
		case 6:
			// Looks up the running task by request URL, pauses it and disables the button; when no
			// task matches, nothing changes here.
			AppDownloadTask task = this.activity.downloadManager.findTaskByUrl(this.activity.item.getRequestUrl());
			
			if(task != null) {
				AppDownloadManager.pauseTask(task);
				this.activity.actionButton
				.setEnabled(false);
			}
			
			break;
		case 8:
			this.activity.item.setItemState(3);
			this.activity.item.setItemOperation(2);
			AppDownloadManager.refreshService();
			this.activity.actionButton
					.setText(this.activity.getResources().getIdentifier("btn_installing", "string",
							activity.getPackageName()));
			v.setEnabled(false);
			break;
		case 9:
			// After launching, control falls into the empty cases, so states 2, 4, 10 and any
			// unlisted state only reach the refresh below.
			AppDownloadManager.launchApp(this.activity.item
					.getPackagename());
		case 2:
		case 4:
		case 10:
		}

		// Runs after every branch, including the font path and the empty cases, so the button
		// always reflects whatever the switch left.
		this.activity.refreshButton();
	}
}
