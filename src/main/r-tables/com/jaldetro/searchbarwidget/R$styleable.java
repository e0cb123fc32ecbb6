/*
 * Pairs int arrays of R$attr ids with index constants for reading custom attributes:
 * obtainStyledAttributes(attrs, CircleFlowIndicator) returns a TypedArray whose slot
 * CircleFlowIndicator_radius = 2 holds the value of attr 2130771971. Each array lists its attr ids
 * in ascending order, and each index constant must equal its attr's position in that array.
 */
package com.jaldetro.searchbarwidget;

public final class R$styleable {
    public static final int AdsBanner_pipeId = 0;
    public static final int[] AdsBanner = {2130771968};
    public static final int CircleFlowIndicator_activeColor = 0;
    public static final int CircleFlowIndicator_inactiveColor = 1;
    public static final int CircleFlowIndicator_radius = 2;
    public static final int CircleFlowIndicator_centered = 3;
    public static final int CircleFlowIndicator_fadeOut = 4;
    public static final int CircleFlowIndicator_inactiveType = 5;
    public static final int CircleFlowIndicator_activeType = 6;
    public static final int CircleFlowIndicator_circleSeparation = 7;
    public static final int CircleFlowIndicator_activeRadius = 8;
    /**
     * Nine attrs, 2130771969 to 2130771977 (0x7F010001 to 0x7F010009), at indexes 0 to 8;
     * inserting an attr in the middle would shift every later index constant.
     */
    public static final int[] CircleFlowIndicator = {2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977};
    /**
     * CustomClingText and CustomClingTitleText have length zero, so they request no attributes and
     * have no index constants.
     */
    public static final int[] CustomClingText = new int[0];
    public static final int[] CustomClingTitleText = new int[0];
    public static final int HotwordBar_velocity = 0;
    public static final int[] HotwordBar = {2130771978};
    public static final int Include_workspace = 0;
    public static final int[] Include = {2130771979};
    public static final int Indicator_indicatorWidth = 0;
    public static final int Indicator_indicatorHeight = 1;
    public static final int Indicator_indicatorGap = 2;
    public static final int[] Indicator = {2130771980, 2130771981, 2130771982};
    public static final int NavigationBar_navbarId = 0;
    public static final int NavigationBar_showTitle = 1;
    public static final int[] NavigationBar = {2130771983, 2130771984};
    public static final int RecommendBar_recommendbarId = 0;
    public static final int[] RecommendBar = {2130771985};
    public static final int TimeView_rootview = 0;
    public static final int[] TimeView = {2130771986};
    public static final int ViewFlow_sidebuffer = 0;
    public static final int[] ViewFlow = {2130771987};
}
