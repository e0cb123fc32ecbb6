/*
 * Holds the int IDs of drawable resources, one constant per image or selector name, listed by
 * name. The values are compile-time constants, so Java copies them into every class that reads
 * them. A changed value only reaches such a class after that class is compiled again.
 */
package com.jaldetro.operation;

public final class R$drawable {
    /**
     * add 2130837504 is the lowest value here. The values are not contiguous: for example,
     * banner_nonetwork 2130837506 is followed by bookmark_empty 2130837508.
     */
    public static final int add=2130837504;
    public static final int add_tab=2130837505;
    public static final int banner_nonetwork=2130837506;
    public static final int bookmark_empty=2130837508;
    public static final int bottom_ad_flag=2130837509;
    public static final int clock_preview=2130837513;
    public static final int download_app_progressbar=2130837526;
    public static final int download_back=2130837527;
    /**
     * download_but_normal, download_but_pressed and download_but_selector have the consecutive IDs
     * 2130837528 to 2130837530. Even so, each one is looked up on its own, and no constant here
     * links them.
     */
    public static final int download_but_normal=2130837528;
    public static final int download_but_pressed=2130837529;
    public static final int download_but_selector=2130837530;
    public static final int fav_icon=2130837532;
    public static final int fuliang_progressbar=2130837533;
    public static final int h_masthead_background=2130837534;
    public static final int hint_bg=2130837535;
    public static final int home_hot=2130837537;
    public static final int home_search=2130837540;
    public static final int hot_bg=2130837542;
    /**
     * The five clock sets, a to e, each hold four IDs in the order dail, hour, minute, second,
     * forming one unbroken block from 2130837544 to 2130837563. Code that finds a hand by adding
     * an offset to a dail ID depends on that order and breaks as soon as any of these values
     * changes.
     */
    public static final int ic_clock_a_dail=2130837544;
    public static final int ic_clock_a_hour=2130837545;
    public static final int ic_clock_a_minute=2130837546;
    public static final int ic_clock_a_second=2130837547;
    public static final int ic_clock_b_dail=2130837548;
    public static final int ic_clock_b_hour=2130837549;
    public static final int ic_clock_b_minute=2130837550;
    public static final int ic_clock_b_second=2130837551;
    public static final int ic_clock_c_dail=2130837552;
    public static final int ic_clock_c_hour=2130837553;
    public static final int ic_clock_c_minute=2130837554;
    public static final int ic_clock_c_second=2130837555;
    public static final int ic_clock_d_dail=2130837556;
    public static final int ic_clock_d_hour=2130837557;
    public static final int ic_clock_d_minute=2130837558;
    public static final int ic_clock_d_second=2130837559;
    public static final int ic_clock_e_dail=2130837560;
    public static final int ic_clock_e_hour=2130837561;
    public static final int ic_clock_e_minute=2130837562;
    public static final int ic_clock_e_second=2130837563;
    public static final int ic_launcher=2130837564;
    public static final int icon=2130837566;
    /**
     * left_btn_normal, left_btn_pressed and left_btn_selector are 2130837572 to 2130837574,
     * matching the right_btn trio further down at 2130837596 to 2130837598.
     */
    public static final int left_btn_normal=2130837572;
    public static final int left_btn_pressed=2130837573;
    public static final int left_btn_selector=2130837574;
    public static final int masthead_background=2130837575;
    public static final int mug_bw=2130837577;
    public static final int navigation_hot_img=2130837578;
    public static final int operation_btn_cancel=2130837579;
    public static final int operation_btn_download=2130837580;
    public static final int operation_button_cancel=2130837581;
    public static final int operation_button_cancel_pressed=2130837582;
    public static final int operation_button_download=2130837583;
    public static final int operation_button_download_pressed=2130837584;
    /**
     * operation_checkbox, operation_checkbox_check and operation_checkbox_selector run from
     * 2130837585 to 2130837587 in that order.
     */
    public static final int operation_checkbox=2130837585;
    public static final int operation_checkbox_check=2130837586;
    public static final int operation_checkbox_selector=2130837587;
    public static final int operation_dialog_bg=2130837588;
    public static final int operation_dialog_bg_bottom_big=2130837589;
    public static final int operation_dialog_bg_top_big=2130837590;
    public static final int operation_view_pager_item_text_bg=2130837591;
    public static final int options_menu=2130837592;
    public static final int red_point=2130837594;
    public static final int remove_tab=2130837595;
    public static final int right_btn_normal=2130837596;
    public static final int right_btn_pressed=2130837597;
    public static final int right_btn_selector=2130837598;
    public static final int search_btn=2130837601;
    public static final int spark_icon=2130837604;
    public static final int store_back=2130837606;
    public static final int store_back_pressed=2130837607;
    public static final int store_banner_default=2130837608;
    public static final int store_btn_back=2130837609;
    public static final int store_btn_download=2130837610;
    public static final int store_btn_download_manager=2130837611;
    /**
     * store_btn_download_pressed is 2130837612, two above store_btn_download at 2130837610, so a
     * pressed ID and its normal ID are not always one apart.
     */
    public static final int store_btn_download_pressed=2130837612;
    public static final int store_btn_download_selector=2130837613;
    public static final int store_btn_install=2130837614;
    public static final int store_btn_install_pressed=2130837615;
    public static final int store_btn_install_selector=2130837616;
    /**
     * The pause trio is store_btn_pause_open 2130837617, store_btn_pause_open_pressed 2130837618
     * and store_btn_pause_selector 2130837619. The selector name has no "open" in it, so none of
     * these names can be built by appending suffixes.
     */
    public static final int store_btn_pause_open=2130837617;
    public static final int store_btn_pause_open_pressed=2130837618;
    public static final int store_btn_pause_selector=2130837619;
    public static final int store_download_icon=2130837620;
    public static final int store_download_icon_pressed=2130837621;
    public static final int store_game_tab=2130837622;
    public static final int store_list_item_bg=2130837623;
    public static final int store_progressbar=2130837624;
    public static final int store_progressbar_bg=2130837625;
    public static final int store_tab_bg=2130837626;
    public static final int store_tab_cursor=2130837627;
    public static final int store_top_bg=2130837628;
    public static final int webview_back=2130837629;
    public static final int webview_home=2130837630;
    /**
     * Each arrow has a plain ID and a _bw ID: webview_left 2130837631 with webview_left_bw
     * 2130837632, and webview_right 2130837634 with webview_right_bw 2130837635.
     */
    public static final int webview_left=2130837631;
    public static final int webview_left_bw=2130837632;
    public static final int webview_refresh=2130837633;
    public static final int webview_right=2130837634;
    public static final int webview_right_bw=2130837635;
    public static final int webview_search=2130837636;
    public static final int webview_stop=2130837637;
    /**
     * www 2130837640 is the highest value in this class.
     */
    public static final int www=2130837640;
}
