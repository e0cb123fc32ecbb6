/*
 * Android resource IDs for animations, each packing package 0x7F, type 0x04 and an entry index, so
 * fadeout = 2130968581 = 0x7F040005.
 */
package com.jaldetro.searchbarwidget;

public final class R$anim {
    public static final int enter_left_out = 2130968576;
    public static final int enter_right_in = 2130968577;
    public static final int exit_left_in = 2130968578;
    public static final int exit_right_out = 2130968579;
    public static final int fadein = 2130968580;
    public static final int fadeout = 2130968581;
}
