/*
 * Holds the int IDs of six animation resources, one constant per name, for callers to pass to
 * resource lookups.
 */
package com.jaldetro.operation;

public final class R$anim {
    public static final int enter_left_out=2130968576;
    public static final int enter_right_in=2130968577;
    public static final int exit_left_in=2130968578;
    public static final int exit_right_out=2130968579;
    public static final int fadein=2130968580;
    public static final int fadeout=2130968581;
}
