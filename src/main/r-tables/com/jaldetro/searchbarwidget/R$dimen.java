/*
 * Dimension resource IDs in type 0x07; each resolves at runtime to a size scaled for the device's
 * density, for example through Resources.getDimensionPixelSize.
 */
package com.jaldetro.searchbarwidget;

public final class R$dimen {
    public static final int act_search_box_height = 2131165184;
    public static final int activity_horizontal_margin = 2131165186;
    public static final int activity_vertical_margin = 2131165187;
    public static final int bottom_bar_height = 2131165188;
    public static final int dynamic_grid_search_bar_height = 2131165189;
    public static final int dynamic_grid_search_bar_max_width = 2131165190;
    public static final int hotword_bar_height = 2131165191;
    public static final int indicator_gap = 2131165192;
    public static final int indicator_height = 2131165193;
    public static final int indicator_width = 2131165194;
    public static final int keywords_empty_padding_bottom = 2131165195;
    public static final int keywords_empty_padding_top = 2131165196;
    public static final int keywords_full_padding_bottom = 2131165197;
    public static final int keywords_full_padding_top = 2131165198;
    public static final int operation_dialog_margin_top = 2131165199;
    public static final int popup_margin = 2131165200;
    public static final int popup_margin_bottom = 2131165201;
    public static final int rom_flash_app_height = 2131165202;
    public static final int rom_flash_app_width = 2131165203;
    public static final int title_bar_height = 2131165204;
    public static final int widget_search_bar_empty_height = 2131165205;
    public static final int widget_search_bar_height = 2131165206;
    /**
     * widget_search_box_height is entry 1 (2131165185 = 0x7F070001), between act_search_box_height
     * at entry 0 and activity_horizontal_margin at entry 2, so the field order here does not
     * follow id order.
     */
    public static final int widget_search_box_height = 2131165185;
    /**
     * Highest entry, 2131165207 = 0x7F070017, for 24 dimension ids.
     */
    public static final int widget_search_keyword_padding_bottom = 2131165207;
}
