/*
 * Moves StoreActivity's tab cursor and recolours its three tab labels whenever the pager selects a
 * page. The per-tab step is computed once from the activity's cursorOffset and cursorWidth. The
 * current tab index is kept in the activity, so clicks and swipes share it.
 */
package com.jaldetro.operation.store;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 页卡切换监听
 */
public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    /** 页卡1 -> 页卡2 -> 页卡3 偏移量 */
    int cursorStep;
    /** 页卡1 -> 页卡3 偏移量 */
    int cursorSpan;
    final StoreActivity activity;

    public TabPageChangeListener(StoreActivity activity) {
        this.activity = activity;
        // With offset 0 and width 360 the step is 360 px and the span 720 px; later changes to the
        // activity's fields are not picked up.
        cursorStep = activity.cursorOffset * 2 + activity.cursorWidth;
        cursorSpan = cursorStep * 2;
    }

    /**
     * Scroll progress is ignored; only the final selection moves the cursor.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The start x uses the previous currentTab, so it must be read before the update below;
        // for example, going from tab 0 to tab 2 with a 360 px step slides from 0 to 720 px.
        Animation animation = new TranslateAnimation(cursorStep
                * activity.currentTab, cursorStep * position, 0, 0);
        // Stored back on the activity so the next selection animates from here.
        activity.currentTab = position;
        animation.setFillAfter(true);// True:图片停在动画结束位置
        animation.setDuration(300);
        activity.cursor.startAnimation(animation);
        // Exactly one label gets the selected colour; a position outside 0 to 2 leaves all colours
        // unchanged.
        switch (activity.currentTab) {
            case 0:
                activity.tabText1.setTextColor(activity.getResources().getColor(
                        activity.getResources().getIdentifier(
                                        "store_tab_text_color_selected", "color", activity.getPackageName())));
                activity.tabText2.setTextColor(activity.getResources().getColor(
                        activity.getResources().getIdentifier(
                                        "store_tab_text_color_normal", "color", activity.getPackageName())));
                activity.tabText3.setTextColor(activity.getResources().getColor(
                        activity.getResources().getIdentifier(
                                        "store_tab_text_color_normal", "color", activity.getPackageName())));
                break;
            case 1:
                activity.tabText1.setTextColor(activity.getResources().getColor(
                        activity.getResources().getIdentifier(
                                        "store_tab_text_color_normal", "color", activity.getPackageName())));
                activity.tabText2.setTextColor(activity.getResources().getColor(
                        activity.getResources().getIdentifier(
                                        "store_tab_text_color_selected", "color", activity.getPackageName())));
                activity.tabText3.setTextColor(activity.getResources().getColor(
                        activity.getResources().getIdentifier(
                                        "store_tab_text_color_normal", "color", activity.getPackageName())));
                break;
            case 2:
                activity.tabText1.setTextColor(activity.getResources().getColor(
                        activity.getResources().getIdentifier(
                                        "store_tab_text_color_normal", "color", activity.getPackageName())));
                activity.tabText2.setTextColor(activity.getResources().getColor(
                        activity.getResources().getIdentifier(
                                        "store_tab_text_color_normal", "color", activity.getPackageName())));
                activity.tabText3.setTextColor(activity.getResources().getColor(
                        activity.getResources().getIdentifier(
                                        "store_tab_text_color_selected", "color",
                                        activity.getPackageName())));
                break;
        }

    }

}
