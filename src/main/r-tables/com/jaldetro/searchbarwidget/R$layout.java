/*
 * Gives each layout resource an ID in type 0x03, 70 of them numbered densely in name order from
 * activity_login = 2130903040 = 0x7F030000 to widget_searchbox = 2130903109 = 0x7F030045. An id
 * here is what Activity.setContentView and LayoutInflater.inflate take; it selects the layout, and
 * the resource system picks the variant for the current configuration.
 */
package com.jaldetro.searchbarwidget;

public final class R$layout {
    /**
     * activity_login is the base, and each later layout adds one, e.g. fragment_main = 2130903040
     * + 21 = 2130903061.
     */
    public static final int activity_login = 2130903040;
    public static final int activity_search_result = 2130903041;
    public static final int activity_select_web_grid_item = 2130903042;
    public static final int activity_sign_up_or_log_in = 2130903043;
    public static final int activity_signup = 2130903044;
    public static final int ad_view_content = 2130903045;
    public static final int adsbanner_bottom = 2130903046;
    public static final int adsbanner_top = 2130903047;
    public static final int appdownload_spec_layout = 2130903048;
    public static final int banner_item_view = 2130903049;
    public static final int bookmark_dialog = 2130903050;
    public static final int choose_dialog_item = 2130903051;
    public static final int choose_engine = 2130903052;
    public static final int choose_popup = 2130903053;
    public static final int choose_search_bar = 2130903054;
    public static final int custom_popup_window = 2130903055;
    public static final int delete_dialog = 2130903056;
    public static final int divider_horizontal = 2130903057;
    public static final int divier_vertical = 2130903058;
    public static final int folder_recommend_item = 2130903059;
    public static final int folder_recommend_layout = 2130903060;
    public static final int fragment_main = 2130903061;
    public static final int fragment_right = 2130903062;
    public static final int fragment_search_result = 2130903063;
    public static final int hint_activity = 2130903064;
    public static final int hot_apps_bar = 2130903065;
    public static final int hot_apps_item = 2130903066;
    /**
     * hot_word_bar (0x1B) and hotword_bar (0x1D) are separate layouts with separate ids, so a
     * change to one leaves the other as it was.
     */
    public static final int hot_word_bar = 2130903067;
    public static final int hot_word_item = 2130903068;
    public static final int hotword_bar = 2130903069;
    public static final int linearlayout_divider = 2130903070;
    public static final int lst_bookmark_item = 2130903071;
    public static final int lst_bookmarks = 2130903072;
    public static final int lst_tab = 2130903073;
    public static final int lst_tab_item = 2130903074;
    public static final int more_bar = 2130903075;
    public static final int more_bar_item = 2130903076;
    public static final int nav_bar_item = 2130903077;
    public static final int nav_bar_search = 2130903078;
    public static final int nav_bar_searchview = 2130903079;
    public static final int notification_view = 2130903080;
    public static final int notification_view_sample = 2130903081;
    public static final int operation_recommand_dialog_layout = 2130903082;
    public static final int operation_view_pager_item = 2130903083;
    public static final int operation_warning_dialog_layout = 2130903084;
    public static final int preference = 2130903085;
    public static final int purchase = 2130903086;
    public static final int recommend_bar = 2130903087;
    public static final int rename_dialog = 2130903088;
    public static final int sbrowser = 2130903089;
    public static final int search_bar_activity = 2130903090;
    /**
     * search_bar_widget is both a layout (0x7F030033) and an xml resource (R$xml 2131034113 =
     * 0x7F050001); only the type byte tells them apart.
     */
    public static final int search_bar_widget = 2130903091;
    public static final int search_view = 2130903092;
    public static final int searchbar_edit = 2130903093;
    public static final int select_web_item = 2130903094;
    public static final int store_activity_layout = 2130903095;
    public static final int store_appspec_layout = 2130903096;
    public static final int store_best_list_fragment = 2130903097;
    public static final int store_download_mannager_layout = 2130903098;
    public static final int store_game_all_fragment = 2130903099;
    public static final int store_listview_item = 2130903100;
    public static final int title1 = 2130903101;
    public static final int videoview = 2130903102;
    public static final int view_add_web_item = 2130903103;
    public static final int view_web_grid_custom_item = 2130903104;
    public static final int view_web_grid_item = 2130903105;
    public static final int web_fragment_view = 2130903106;
    public static final int webview = 2130903107;
    /**
     * widget_clock and widget_searchbox close the range at 0x44 and 0x45.
     */
    public static final int widget_clock = 2130903108;
    public static final int widget_searchbox = 2130903109;
}
