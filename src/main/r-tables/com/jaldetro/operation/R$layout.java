/*
 * Holds the int IDs of layout resources, one constant per layout name, listed by name rather than
 * by value.
 */
package com.jaldetro.operation;

public final class R$layout {
    /**
     * activity_login 2130903040 is the lowest value here. activity_search_result follows at
     * 2130903041, but activity_sign_up_or_log_in is 2130903043, so the values are not contiguous.
     */
    public static final int activity_login=2130903040;
    public static final int activity_search_result=2130903041;
    public static final int activity_sign_up_or_log_in=2130903043;
    public static final int activity_signup=2130903044;
    public static final int appdownload_spec_layout=2130903048;
    public static final int banner_item_view=2130903049;
    public static final int bookmark_dialog=2130903050;
    /**
     * divider_horizontal 2130903057 and divier_vertical 2130903058 are adjacent. The second name
     * must be referenced with exactly the spelling shown.
     */
    public static final int divider_horizontal=2130903057;
    public static final int divier_vertical=2130903058;
    public static final int folder_recommend_item=2130903059;
    public static final int folder_recommend_layout=2130903060;
    public static final int fragment_search_result=2130903063;
    public static final int hint_activity=2130903064;
    public static final int linearlayout_divider=2130903070;
    public static final int lst_bookmark_item=2130903071;
    public static final int lst_bookmarks=2130903072;
    public static final int lst_tab=2130903073;
    public static final int lst_tab_item=2130903074;
    public static final int nav_bar_item=2130903077;
    public static final int nav_bar_searchview=2130903079;
    /**
     * notification_view here is the layout ID 2130903080, while R$id.notification_view is
     * 2131689596. The two belong to different tables and are not interchangeable.
     */
    public static final int notification_view=2130903080;
    public static final int notification_view_sample=2130903081;
    public static final int operation_recommand_dialog_layout=2130903082;
    public static final int operation_view_pager_item=2130903083;
    public static final int operation_warning_dialog_layout=2130903084;
    public static final int preference=2130903085;
    public static final int purchase=2130903086;
    public static final int sbrowser=2130903089;
    public static final int search_view=2130903092;
    public static final int searchbar_edit=2130903093;
    public static final int store_activity_layout=2130903095;
    public static final int store_appspec_layout=2130903096;
    public static final int store_best_list_fragment=2130903097;
    public static final int store_download_mannager_layout=2130903098;
    public static final int store_game_all_fragment=2130903099;
    public static final int store_listview_item=2130903100;
    public static final int title1=2130903101;
    public static final int videoview=2130903102;
    public static final int web_fragment_view=2130903106;
    /**
     * webview 2130903107 shares its name with R$id.webview and sits next to web_fragment_view
     * 2130903106.
     */
    public static final int webview=2130903107;
    public static final int widget_clock=2130903108;
}
