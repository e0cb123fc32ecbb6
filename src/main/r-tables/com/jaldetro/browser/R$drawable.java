/*
 * Int identifiers for drawable resources, one static final field each. Fields are in name order,
 * which here is also rising value order, but the values have gaps, for example add_tab 2130837505
 * then bookmark_empty 2130837508, so one id can't be worked out from its neighbour. As
 * compile-time constants, these values are copied into each class that reads them when it is
 * built, so a changed value reaches only code rebuilt with it.
 */
package com.jaldetro.browser;

public final class R$drawable {
    public static final int add = 2130837504;
    public static final int add_tab = 2130837505;
    public static final int bookmark_empty = 2130837508;
    public static final int fav_icon = 2130837532;
    public static final int fuliang_progressbar = 2130837533;
    public static final int h_masthead_background = 2130837534;
    public static final int ic_launcher = 2130837564;
    public static final int masthead_background = 2130837575;
    public static final int mug_bw = 2130837577;
    public static final int options_menu = 2130837592;
    public static final int remove_tab = 2130837595;
    public static final int webview_back = 2130837629;
    public static final int webview_home = 2130837630;
    public static final int webview_left = 2130837631;
    public static final int webview_left_bw = 2130837632;
    public static final int webview_refresh = 2130837633;
    public static final int webview_right = 2130837634;
    public static final int webview_right_bw = 2130837635;
    public static final int webview_search = 2130837636;
    public static final int webview_stop = 2130837637;
    public static final int www = 2130837640;
}
