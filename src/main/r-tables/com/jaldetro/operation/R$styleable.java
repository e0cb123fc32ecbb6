/*
 * Pairs each attribute array with index constants that give each attribute's position in it, and
 * the array elements are R$attr values.
 */
package com.jaldetro.operation;

public final class R$styleable {
    public static final int[] AdsBanner={2130771968};
    public static final int AdsBanner_pipeId=0;
    /**
     * Each index points at the matching R$attr value. For example,
     * CircleFlowIndicator_activeRadius is 8, and element 8 is 2130771977, which is
     * R$attr.activeRadius. The elements ascend, so the indices follow value order, not the order
     * of the index constants below.
     */
    public static final int[] CircleFlowIndicator={2130771969,2130771970,2130771971,2130771972,2130771973,2130771974,2130771975,2130771976,2130771977};
    public static final int CircleFlowIndicator_activeColor=0;
    public static final int CircleFlowIndicator_activeRadius=8;
    public static final int CircleFlowIndicator_activeType=6;
    public static final int CircleFlowIndicator_centered=3;
    public static final int CircleFlowIndicator_circleSeparation=7;
    public static final int CircleFlowIndicator_fadeOut=4;
    public static final int CircleFlowIndicator_inactiveColor=1;
    public static final int CircleFlowIndicator_inactiveType=5;
    public static final int CircleFlowIndicator_radius=2;
    /**
     * CustomClingText and CustomClingTitleText are empty and have no index constants, so reading
     * any element from them throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] CustomClingText={};
    public static final int[] CustomClingTitleText={};
    public static final int[] HotwordBar={2130771978};
    public static final int HotwordBar_velocity=0;
    public static final int[] Include={2130771979};
    public static final int Include_workspace=0;
    public static final int[] NavigationBar={2130771983,2130771984};
    public static final int NavigationBar_navbarId=0;
    public static final int NavigationBar_showTitle=1;
    public static final int[] TimeView={2130771986};
    public static final int TimeView_rootview=0;
    public static final int[] ViewFlow={2130771987};
    public static final int ViewFlow_sidebuffer=0;
}
