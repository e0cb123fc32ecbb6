/*
 * Assigns IDs to drawable resources in type 0x02, numbered densely in name order from entry 0 (add
 * = 2130837504 = 0x7F020000) to entry 0x88 (www = 2130837640), 137 ids in all. These are the ints
 * that ImageView.setImageResource and Resources.getDrawable accept, and those calls pick the image
 * for the current density and configuration.
 */
package com.jaldetro.searchbarwidget;

public final class R$drawable {
    /**
     * Base of the range: every other drawable id equals 2130837504 plus its entry index.
     */
    public static final int add = 2130837504;
    public static final int add_tab = 2130837505;
    public static final int banner_nonetwork = 2130837506;
    public static final int bg_ad = 2130837507;
    public static final int bookmark_empty = 2130837508;
    public static final int bottom_ad_flag = 2130837509;
    public static final int center_line = 2130837510;
    public static final int choose_popup_setect = 2130837511;
    public static final int circle_bg = 2130837512;
    public static final int clock_preview = 2130837513;
    public static final int custom_add = 2130837514;
    public static final int custom_icon = 2130837515;
    public static final int custom_recf = 2130837516;
    /**
     * The dialog_* entries run consecutively from 0x7F02000D (2130837517) to 0x7F020015
     * (2130837525), nine ids.
     */
    public static final int dialog_baidu = 2130837517;
    public static final int dialog_bg = 2130837518;
    public static final int dialog_bing = 2130837519;
    public static final int dialog_blackbg = 2130837520;
    public static final int dialog_google = 2130837521;
    public static final int dialog_haosou = 2130837522;
    public static final int dialog_sm = 2130837523;
    public static final int dialog_sougou = 2130837524;
    public static final int dialog_yahoo = 2130837525;
    public static final int download_app_progressbar = 2130837526;
    public static final int download_back = 2130837527;
    /**
     * download_but_normal, download_but_pressed and download_but_selector take adjacent entries
     * 0x18 to 0x1A; their names alone set no link between them.
     */
    public static final int download_but_normal = 2130837528;
    public static final int download_but_pressed = 2130837529;
    public static final int download_but_selector = 2130837530;
    public static final int essential_more_bg = 2130837531;
    public static final int fav_icon = 2130837532;
    public static final int fuliang_progressbar = 2130837533;
    /**
     * h_masthead_background (0x1E) and masthead_background (0x47) are separate entries with
     * separate ids.
     */
    public static final int h_masthead_background = 2130837534;
    public static final int hint_bg = 2130837535;
    public static final int home_arrows = 2130837536;
    public static final int home_hot = 2130837537;
    public static final int home_rocket = 2130837538;
    public static final int home_seach_bg = 2130837539;
    public static final int home_search = 2130837540;
    public static final int home_update = 2130837541;
    public static final int hot_bg = 2130837542;
    public static final int hotword_bar_bg = 2130837543;
    /**
     * The clock ids repeat a four-part group of dail, hour, minute and second for letters a to e,
     * so ic_clock_a_dail is 0x7F020028 and ic_clock_b_dail, four entries on, is 0x7F02002C.
     */
    public static final int ic_clock_a_dail = 2130837544;
    public static final int ic_clock_a_hour = 2130837545;
    public static final int ic_clock_a_minute = 2130837546;
    public static final int ic_clock_a_second = 2130837547;
    public static final int ic_clock_b_dail = 2130837548;
    public static final int ic_clock_b_hour = 2130837549;
    public static final int ic_clock_b_minute = 2130837550;
    public static final int ic_clock_b_second = 2130837551;
    public static final int ic_clock_c_dail = 2130837552;
    public static final int ic_clock_c_hour = 2130837553;
    public static final int ic_clock_c_minute = 2130837554;
    public static final int ic_clock_c_second = 2130837555;
    public static final int ic_clock_d_dail = 2130837556;
    public static final int ic_clock_d_hour = 2130837557;
    public static final int ic_clock_d_minute = 2130837558;
    public static final int ic_clock_d_second = 2130837559;
    public static final int ic_clock_e_dail = 2130837560;
    public static final int ic_clock_e_hour = 2130837561;
    public static final int ic_clock_e_minute = 2130837562;
    public static final int ic_clock_e_second = 2130837563;
    /**
     * ic_launcher is 2130837564 - 2130837504 = 60 entries in, giving 0x7F02003C.
     */
    public static final int ic_launcher = 2130837564;
    public static final int ic_triangle = 2130837565;
    public static final int icon = 2130837566;
    public static final int icon_add = 2130837567;
    /**
     * icon_dot_normal and icon_dot_select sit at 0x40 and 0x41, while selector_dot is at 0x63:
     * entries follow name order, not any relation between drawables.
     */
    public static final int icon_dot_normal = 2130837568;
    public static final int icon_dot_select = 2130837569;
    public static final int icon_fold = 2130837570;
    public static final int icon_unfold = 2130837571;
    /**
     * left_btn_* and right_btn_* form parallel trios in normal, pressed, selector order, at
     * entries 0x44 to 0x46 and 0x5C to 0x5E.
     */
    public static final int left_btn_normal = 2130837572;
    public static final int left_btn_pressed = 2130837573;
    public static final int left_btn_selector = 2130837574;
    public static final int masthead_background = 2130837575;
    public static final int more_rect = 2130837576;
    public static final int mug_bw = 2130837577;
    public static final int navigation_hot_img = 2130837578;
    public static final int operation_btn_cancel = 2130837579;
    public static final int operation_btn_download = 2130837580;
    public static final int operation_button_cancel = 2130837581;
    public static final int operation_button_cancel_pressed = 2130837582;
    public static final int operation_button_download = 2130837583;
    public static final int operation_button_download_pressed = 2130837584;
    /**
     * operation_checkbox, operation_checkbox_check and operation_checkbox_selector take entries
     * 0x51 to 0x53.
     */
    public static final int operation_checkbox = 2130837585;
    public static final int operation_checkbox_check = 2130837586;
    public static final int operation_checkbox_selector = 2130837587;
    public static final int operation_dialog_bg = 2130837588;
    public static final int operation_dialog_bg_bottom_big = 2130837589;
    public static final int operation_dialog_bg_top_big = 2130837590;
    public static final int operation_view_pager_item_text_bg = 2130837591;
    public static final int options_menu = 2130837592;
    public static final int recommend_hot_img = 2130837593;
    public static final int red_point = 2130837594;
    public static final int remove_tab = 2130837595;
    public static final int right_btn_normal = 2130837596;
    public static final int right_btn_pressed = 2130837597;
    public static final int right_btn_selector = 2130837598;
    public static final int search_bar_bg = 2130837599;
    public static final int search_bg = 2130837600;
    public static final int search_btn = 2130837601;
    public static final int search_widget_preview = 2130837602;
    public static final int selector_dot = 2130837603;
    public static final int spark_icon = 2130837604;
    public static final int start_bg = 2130837605;
    /**
     * The store_* ids fill entries 0x66 (store_back) to 0x7C (store_top_bg), 23 ids in a row.
     */
    public static final int store_back = 2130837606;
    public static final int store_back_pressed = 2130837607;
    public static final int store_banner_default = 2130837608;
    public static final int store_btn_back = 2130837609;
    public static final int store_btn_download = 2130837610;
    public static final int store_btn_download_manager = 2130837611;
    public static final int store_btn_download_pressed = 2130837612;
    public static final int store_btn_download_selector = 2130837613;
    public static final int store_btn_install = 2130837614;
    public static final int store_btn_install_pressed = 2130837615;
    public static final int store_btn_install_selector = 2130837616;
    public static final int store_btn_pause_open = 2130837617;
    public static final int store_btn_pause_open_pressed = 2130837618;
    public static final int store_btn_pause_selector = 2130837619;
    public static final int store_download_icon = 2130837620;
    public static final int store_download_icon_pressed = 2130837621;
    public static final int store_game_tab = 2130837622;
    public static final int store_list_item_bg = 2130837623;
    public static final int store_progressbar = 2130837624;
    public static final int store_progressbar_bg = 2130837625;
    public static final int store_tab_bg = 2130837626;
    public static final int store_tab_cursor = 2130837627;
    public static final int store_top_bg = 2130837628;
    /**
     * The webview_* ids run from 0x7D (webview_back, 2130837629) to 0x85 (webview_stop,
     * 2130837637).
     */
    public static final int webview_back = 2130837629;
    public static final int webview_home = 2130837630;
    public static final int webview_left = 2130837631;
    public static final int webview_left_bw = 2130837632;
    public static final int webview_refresh = 2130837633;
    public static final int webview_right = 2130837634;
    public static final int webview_right_bw = 2130837635;
    public static final int webview_search = 2130837636;
    public static final int webview_stop = 2130837637;
    public static final int wireframe_gray = 2130837638;
    public static final int wireframe_purple = 2130837639;
    /**
     * www is the highest drawable id, 2130837640 = 0x7F020088; all 137 ids share the upper half
     * 0x7F02.
     */
    public static final int www = 2130837640;
}
