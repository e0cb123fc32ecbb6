/*
 * IDs of the id resource type, the kind View.setId assigns and View.findViewById searches for, 215
 * entries from 0x7F0F0000 to 0x7F0F00D6. Unlike most tables here, the fields are in name order
 * while the values are not, so nearness in this list says nothing about nearness in value. Several
 * layouts may use the same id, and a lookup only searches the view subtree it is called on.
 */
package com.jaldetro.searchbarwidget;

public final class R$id {
    /**
     * action_button is 2131689481 - 2131689472 = 9 entries past the base, 0x7F0F0009, though it is
     * listed first.
     */
    public static final int action_button = 2131689481;
    public static final int ad_image = 2131689503;
    public static final int add_delete = 2131689634;
    /**
     * adsbanner_bottom as an id (0x7F0F0052) and as a layout (2130903046 = 0x7F030006) share a
     * name but differ in the type byte, so the two ints are never interchangeable.
     */
    public static final int adsbanner_bottom = 2131689554;
    /**
     * adsbanner_top starts a run of eleven consecutive ids, 0x4C to 0x56, that ends at bottom_bar
     * and holds nav_bar, hotword_bar and recommend_bar among others, in an order unlike this
     * list's.
     */
    public static final int adsbanner_top = 2131689548;
    public static final int adview = 2131689487;
    public static final int anim_view = 2131689591;
    public static final int app_brief_content = 2131689513;
    public static final int app_brief_title = 2131689512;
    public static final int app_btn = 2131689516;
    public static final int app_btn_container = 2131689511;
    public static final int app_description = 2131689633;
    public static final int app_gallery = 2131689514;
    public static final int app_icon = 2131689509;
    public static final int app_name = 2131689510;
    public static final int app_size = 2131689641;
    public static final int app_tips = 2131689508;
    public static final int app_title = 2131689632;
    public static final int appdownload_error = 2131689646;
    public static final int appdownload_listview = 2131689644;
    public static final int appdownload_progressbar = 2131689645;
    public static final int appdownload_retry = 2131689647;
    public static final int appdownload_spec_main = 2131689506;
    public static final int appdownload_spec_progressbar = 2131689515;
    public static final int back_area = 2131689665;
    public static final int banner_description_text = 2131689518;
    public static final int banner_item = 2131689517;
    public static final int bottom_bar = 2131689558;
    public static final int bottom_flag = 2131689486;
    public static final int btnBuy = 2131689608;
    /**
     * btnLeft, btnRight, btnHome and btnRefresh hold consecutive entries 0x57 to 0x5A in that
     * order, not the alphabetical order they are listed in.
     */
    public static final int btnHome = 2131689561;
    public static final int btnLeft = 2131689559;
    public static final int btnMenu = 2131689613;
    public static final int btnRefresh = 2131689562;
    public static final int btnRight = 2131689560;
    public static final int btnSearch = 2131689612;
    public static final int btnTabRemove = 2131689586;
    public static final int btn_clear = 2131689650;
    public static final int btn_clear_container = 2131689649;
    public static final int btn_game = 2131689653;
    public static final int btn_game_change = 2131689654;
    /**
     * btnok (0x33) comes before btncancel (0x34) in value although it follows it here.
     */
    public static final int btncancel = 2131689524;
    public static final int btnok = 2131689523;
    public static final int button_area = 2131689652;
    public static final int cancel = 2131689541;
    public static final int center_flag = 2131689538;
    /**
     * choose_listview (0x38) belongs to a run of nine consecutive ids, 0x35 to 0x3D, from
     * choose_popup_img to choose_search; text_choose_search falls inside it at 0x3C although it is
     * listed far below.
     */
    public static final int choose_listview = 2131689528;
    public static final int choose_popup_img = 2131689525;
    public static final int choose_popup_listview = 2131689529;
    public static final int choose_popup_name = 2131689526;
    public static final int choose_popup_select = 2131689527;
    public static final int choose_search = 2131689533;
    public static final int choose_search_bar = 2131689549;
    public static final int choose_search_engine = 2131689531;
    public static final int choose_search_show = 2131689530;
    public static final int clock_widget = 2131689674;
    public static final int container = 2131689614;
    public static final int content_button = 2131689664;
    public static final int content_delete = 2131689663;
    public static final int content_des = 2131689662;
    public static final int content_icon = 2131689657;
    public static final int content_process = 2131689661;
    public static final int content_progress = 2131689659;
    public static final int content_subtitle = 2131689660;
    public static final int content_title = 2131689658;
    public static final int cursor = 2131689638;
    public static final int custom_add = 2131689495;
    public static final int custom_address = 2131689493;
    public static final int custom_name = 2131689494;
    public static final int custom_show = 2131689490;
    public static final int custom_show_img = 2131689491;
    public static final int custom_show_view = 2131689492;
    public static final int custom_tv1 = 2131689670;
    public static final int custom_tv2 = 2131689671;
    public static final int delete_btn = 2131689536;
    public static final int dialog_btn = 2131689606;
    public static final int dialog_message = 2131689600;
    public static final int dialog_title = 2131689599;
    public static final int download_manager_listview = 2131689651;
    public static final int dtxttitle = 2131689520;
    public static final int dtxturl = 2131689521;
    public static final int email = 2131689501;
    public static final int error_msg = 2131689629;
    /**
     * fill is entry 0, the base 0x7F0F0000; stroke follows at entry 1 though the two are far apart
     * in this list.
     */
    public static final int fill = 2131689472;
    public static final int fl_img_icon = 2131689669;
    public static final int fl_nav_img = 2131689593;
    public static final int folder_recommend = 2131689544;
    public static final int folder_recommend_app_icon = 2131689542;
    public static final int folder_recommend_app_name = 2131689543;
    public static final int folder_recommend_content = 2131689547;
    public static final int folder_recommend_msg = 2131689546;
    public static final int folder_recommend_refresh = 2131689545;
    public static final int fragment_container = 2131689483;
    public static final int game = 2131689655;
    public static final int game_change = 2131689656;
    public static final int gamecenter_mainlayout = 2131689642;
    public static final int gdt_banner = 2131689555;
    public static final int gridview = 2131689566;
    public static final int hot_app_more = 2131689567;
    public static final int hot_app_refresh = 2131689565;
    public static final int hot_apps_bar = 2131689553;
    public static final int hot_img = 2131689574;
    public static final int hot_word_refresh = 2131689570;
    public static final int hot_word_tv = 2131689571;
    public static final int hotword_bar = 2131689552;
    public static final int hotword_scroll = 2131689575;
    public static final int image = 2131689603;
    /**
     * imgIcon (0x03), img_icon (0x60) and fl_img_icon (0xC5) are three distinct ids; a lookup for
     * one will not find a view that carries another.
     */
    public static final int imgIcon = 2131689475;
    public static final int imgTabIcon = 2131689579;
    public static final int img_icon = 2131689568;
    /**
     * The item* ids occupy one contiguous block, itemOpen at 0x7F0F00CB through itemQuit at
     * 0x7F0F00D6, twelve values in an order unlike this list's alphabetical one.
     */
    public static final int itemBookmarks = 2131689683;
    public static final int itemCopyLink = 2131689681;
    public static final int itemDelete = 2131689677;
    public static final int itemDownloads = 2131689684;
    public static final int itemEdit = 2131689676;
    public static final int itemOpen = 2131689675;
    public static final int itemPreference = 2131689685;
    public static final int itemQuit = 2131689686;
    public static final int itemSaveImage = 2131689678;
    public static final int itemSaveLink = 2131689680;
    public static final int itemShareImage = 2131689679;
    public static final int itemShareLink = 2131689682;
    public static final int layout_root = 2131689519;
    public static final int left_flag = 2131689537;
    public static final int left_title_text = 2131689666;
    public static final int line = 2131689573;
    public static final int linearLayout1 = 2131689522;
    public static final int listImage = 2131689576;
    public static final int list_view = 2131689488;
    public static final int llTabLine = 2131689584;
    public static final int llTabRemove = 2131689585;
    public static final int logInButton = 2131689496;
    public static final int login = 2131689479;
    /**
     * login_form, username, password, login and txtRecovery are consecutive entries 0x04 to 0x08;
     * passwordAgain, at 0x1E, is not part of that run.
     */
    public static final int login_form = 2131689476;
    public static final int lstTab = 2131689580;
    public static final int lstTabImage = 2131689581;
    public static final int lstText = 2131689577;
    public static final int main_info = 2131689640;
    public static final int message = 2131689598;
    public static final int more_bar = 2131689551;
    public static final int more_img = 2131689589;
    public static final int more_text = 2131689590;
    public static final int more_title = 2131689587;
    public static final int more_word_tv = 2131689592;
    public static final int nar_title = 2131689564;
    public static final int nav_bar = 2131689550;
    public static final int nav_bar_img = 2131689594;
    public static final int nav_bar_tv = 2131689595;
    public static final int negative_btn = 2131689602;
    public static final int new_version_flag = 2131689673;
    public static final int notification_view = 2131689596;
    /**
     * pager (0xAB), vPager (0xA7), view_pager (0x21) and viewpager (0x8F) are four separate ids;
     * names that differ only by an underscore or a letter still map to different ints.
     */
    public static final int pager = 2131689643;
    public static final int parent = 2131689625;
    public static final int parentPanel = 2131689605;
    public static final int password = 2131689478;
    public static final int passwordAgain = 2131689502;
    public static final int positive_btn = 2131689601;
    public static final int prgBar = 2131689672;
    public static final int progress = 2131689627;
    public static final int progress_bar = 2131689597;
    public static final int recommend_bar = 2131689556;
    public static final int rename_btn = 2131689535;
    public static final int rename_et = 2131689609;
    public static final int right_flag = 2131689539;
    public static final int save = 2131689610;
    /**
     * search_bar, search_part, search, text_search, search_keyword_part, search_keyword_1 and
     * search_keyword_2 hold the seven consecutive entries 0x92 to 0x98 in that order.
     */
    public static final int search = 2131689620;
    public static final int search_bar = 2131689618;
    public static final int search_img = 2131689630;
    public static final int search_keyword_1 = 2131689623;
    public static final int search_keyword_2 = 2131689624;
    public static final int search_keyword_part = 2131689622;
    public static final int search_part = 2131689619;
    /**
     * searchbar_edit names both this id (0x7F0F000A) and a layout (0x7F030035); the type byte
     * keeps them apart.
     */
    public static final int searchbar_edit = 2131689482;
    public static final int setting_btn_id = 2131689667;
    public static final int shortcut_btn = 2131689534;
    public static final int show_more = 2131689588;
    public static final int signUpButton = 2131689497;
    public static final int signup_form = 2131689500;
    public static final int skip = 2131689504;
    public static final int splash_container = 2131689485;
    public static final int splash_parent = 2131689484;
    public static final int status = 2131689628;
    public static final int stroke = 2131689473;
    public static final int sure = 2131689540;
    public static final int surface_view = 2131689668;
    public static final int text = 2131689604;
    /**
     * text1, text2 and text3 hold consecutive ids 0xA3 to 0xA5, with cursor at 0xA6 and vPager at
     * 0xA7 right after.
     */
    public static final int text1 = 2131689635;
    public static final int text2 = 2131689636;
    public static final int text3 = 2131689637;
    public static final int textView1 = 2131689489;
    public static final int textView2 = 2131689498;
    public static final int textView3 = 2131689499;
    public static final int text_choose_search = 2131689532;
    public static final int text_search = 2131689621;
    public static final int title = 2131689569;
    public static final int title_store = 2131689648;
    public static final int top_container = 2131689507;
    public static final int txtIcon = 2131689474;
    public static final int txtPrice = 2131689607;
    public static final int txtRecovery = 2131689480;
    public static final int txtTabIcon = 2131689578;
    public static final int txtTabTitle = 2131689582;
    public static final int txtTabURL = 2131689583;
    public static final int update = 2131689617;
    public static final int url_edit_text = 2131689611;
    public static final int username = 2131689477;
    public static final int vPager = 2131689639;
    public static final int view = 2131689572;
    public static final int view2 = 2131689563;
    public static final int view3 = 2131689631;
    public static final int view_pager = 2131689505;
    public static final int viewpager = 2131689615;
    public static final int viewpager_indicator = 2131689616;
    /**
     * web_view (0x55) and webview (0x9A) are different ids, and both differ from the webview
     * layout id 2130903107 = 0x7F030043.
     */
    public static final int web_view = 2131689557;
    public static final int webview = 2131689626;
}
