/*
 * Holds the int IDs of dimension resources; the numbers are lookup keys, not sizes in pixels or
 * dp.
 */
package com.jaldetro.operation;

public final class R$dimen {
    /**
     * act_search_box_height 2131165184 and widget_search_box_height 2131165185 have adjacent
     * values, even though the name-sorted list puts them at opposite ends.
     */
    public static final int act_search_box_height=2131165184;
    public static final int activity_horizontal_margin=2131165186;
    public static final int activity_vertical_margin=2131165187;
    public static final int bottom_bar_height=2131165188;
    public static final int dynamic_grid_search_bar_height=2131165189;
    public static final int dynamic_grid_search_bar_max_width=2131165190;
    public static final int hotword_bar_height=2131165191;
    public static final int keywords_empty_padding_bottom=2131165195;
    public static final int keywords_empty_padding_top=2131165196;
    public static final int keywords_full_padding_bottom=2131165197;
    public static final int keywords_full_padding_top=2131165198;
    public static final int operation_dialog_margin_top=2131165199;
    /**
     * The height and width have separate IDs, 2131165202 and 2131165203, and each is looked up on
     * its own.
     */
    public static final int rom_flash_app_height=2131165202;
    public static final int rom_flash_app_width=2131165203;
    public static final int title_bar_height=2131165204;
    public static final int widget_search_bar_empty_height=2131165205;
    public static final int widget_search_bar_height=2131165206;
    public static final int widget_search_box_height=2131165185;
    public static final int widget_search_keyword_padding_bottom=2131165207;
}
