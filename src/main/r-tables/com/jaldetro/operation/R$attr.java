/*
 * Holds the int IDs of custom view attributes, and the R$styleable arrays list these same values;
 * for example, pipeId 2130771968 is the only element of AdsBanner.
 */
package com.jaldetro.operation;

public final class R$attr {
    /**
     * The list is sorted by name, not by value: activeColor is 2130771969, while activeRadius on
     * the next line is 2130771977.
     */
    public static final int activeColor=2130771969;
    public static final int activeRadius=2130771977;
    public static final int activeType=2130771975;
    public static final int centered=2130771972;
    public static final int circleSeparation=2130771976;
    public static final int fadeOut=2130771973;
    public static final int inactiveColor=2130771970;
    public static final int inactiveType=2130771974;
    public static final int navbarId=2130771983;
    public static final int pipeId=2130771968;
    public static final int radius=2130771971;
    public static final int rootview=2130771986;
    public static final int showTitle=2130771984;
    public static final int sidebuffer=2130771987;
    public static final int velocity=2130771978;
    public static final int workspace=2130771979;
}
