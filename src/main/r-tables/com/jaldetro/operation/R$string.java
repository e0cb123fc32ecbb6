/*
 * Holds the int IDs of string resources, one constant per name, which callers pass to string
 * lookups instead of literal text. Names sort in character order, so the capitalised Fullscreen
 * pair comes first, and the values do not follow the names. Because each field is a compile-time
 * constant, any class that reads one keeps the number it was compiled with.
 */
package com.jaldetro.operation;

public final class R$string {
    /**
     * Fullscreen 2131296428 and Fullscreen_summary 2131296429 have adjacent values, as do many
     * title and summary pairs below. Only the name tells which text a constant selects.
     */
    public static final int Fullscreen=2131296428;
    public static final int Fullscreen_summary=2131296429;
    /**
     * Values jump in both directions between neighbours: accessibility_search_button is
     * 2131296256, action_forgot_password two lines down is 2131296430, and activity_not_found a
     * few lines further on is back at 2131296258.
     */
    public static final int accessibility_search_button=2131296256;
    public static final int accessibility_voice_search_button=2131296257;
    public static final int action_forgot_password=2131296430;
    public static final int action_sign_in_register=2131296431;
    public static final int action_sign_in_short=2131296432;
    public static final int action_sign_out_short=2131296433;
    public static final int activity_not_found=2131296258;
    public static final int addBookmark=2131296434;
    /**
     * Each alert pair gives the summary the lower value and the title the next one, for example
     * alertHttpSummary 2131296435 and alertHttpTitle 2131296436. The three pairs together run from
     * 2131296435 to 2131296440.
     */
    public static final int alertHttpSummary=2131296435;
    public static final int alertHttpTitle=2131296436;
    public static final int alertQuitSummary=2131296437;
    public static final int alertQuitTitle=2131296438;
    public static final int alertSearchSummary=2131296439;
    public static final int alertSearchTitle=2131296440;
    public static final int all_apps_button_label=2131296259;
    public static final int announce_selection=2131296441;
    public static final int app_brief=2131296442;
    /**
     * app_name 2131296260 and application_name 2131296261 are separate strings. R$id also has an
     * app_name, 2131689510, which belongs to a different table.
     */
    public static final int app_name=2131296260;
    public static final int appdownload_error=2131296443;
    public static final int appdownload_launch_error=2131296444;
    public static final int appdownload_loading=2131296445;
    public static final int appitem_default_title=2131296446;
    public static final int appitem_root_title=2131296447;
    public static final int application_name=2131296261;
    public static final int apps_customize_apps_scroll_format=2131296262;
    public static final int apps_customize_widgets_scroll_format=2131296263;
    public static final int auto_check_update=2131296264;
    public static final int baidu_widget_onekey_small=2131296265;
    /**
     * The btn_ labels run without a break from 2131296448 (btn_clear) to 2131296460 (btn_wait),
     * but each is still selected by name. R$id.btn_clear, 2131689650, is a different resource.
     */
    public static final int btn_clear=2131296448;
    public static final int btn_continue=2131296449;
    public static final int btn_download=2131296450;
    public static final int btn_error_install=2131296451;
    public static final int btn_install=2131296452;
    public static final int btn_installing=2131296453;
    public static final int btn_onekey_install=2131296454;
    public static final int btn_pause=2131296455;
    public static final int btn_retry=2131296456;
    public static final int btn_start=2131296457;
    public static final int btn_usable=2131296458;
    public static final int btn_using=2131296459;
    public static final int btn_wait=2131296460;
    public static final int build_verison_title=2131296266;
    public static final int cache_cling_text=2131296267;
    public static final int cache_cling_title=2131296268;
    public static final int cache_text=2131296269;
    public static final int categoryInformation=2131296461;
    public static final int change=2131296270;
    public static final int cling_dismiss=2131296272;
    /**
     * The eight contextMenu strings run from 2131296462 to 2131296469. R$id holds the item tags,
     * such as itemCopyLink 2131689681, so a string ID and an item tag are always two different
     * numbers.
     */
    public static final int contextMenuCopyLink=2131296462;
    public static final int contextMenuDeleteBoomark=2131296463;
    public static final int contextMenuEditBookmark=2131296464;
    public static final int contextMenuOpenBookmark=2131296465;
    public static final int contextMenuSaveImage=2131296466;
    public static final int contextMenuSaveLink=2131296467;
    public static final int contextMenuShareImage=2131296468;
    public static final int contextMenuShareLink=2131296469;
    /**
     * The fourteen default_folder_ names take 2131296285 to 2131296298 in name order.
     */
    public static final int default_folder_camera=2131296285;
    public static final int default_folder_card_chess=2131296286;
    public static final int default_folder_game=2131296287;
    public static final int default_folder_journey=2131296288;
    public static final int default_folder_live=2131296289;
    public static final int default_folder_movie_music=2131296290;
    public static final int default_folder_office=2131296291;
    public static final int default_folder_optimize=2131296292;
    public static final int default_folder_read=2131296293;
    public static final int default_folder_shopping=2131296294;
    public static final int default_folder_socialmedia=2131296295;
    public static final int default_folder_system=2131296296;
    public static final int default_folder_theme=2131296297;
    public static final int default_folder_tool=2131296298;
    /**
     * default_percent 2131296299 and default_scroll_format 2131296300 follow directly after the
     * folder block. percent, a separate string, is 2131296524.
     */
    public static final int default_percent=2131296299;
    public static final int default_scroll_format=2131296300;
    public static final int delete=2131296301;
    public static final int delete_app_ready=2131296470;
    public static final int delete_target_label=2131296302;
    public static final int delete_target_resolve_label=2131296303;
    public static final int delete_target_uninstall_label=2131296304;
    public static final int delete_zone_label_workspace=2131296305;
    /**
     * The dialog_ strings run from 2131296471 to 2131296478, apart from the delete_target_ and
     * delete_zone_ values from 2131296302 to 2131296305, even though the names sort close
     * together.
     */
    public static final int dialog_cancel=2131296471;
    public static final int dialog_location=2131296472;
    public static final int dialog_message_delete=2131296473;
    public static final int dialog_name=2131296474;
    public static final int dialog_ok=2131296475;
    public static final int dialog_title_add=2131296476;
    public static final int dialog_title_delete=2131296477;
    public static final int dialog_title_edit=2131296478;
    public static final int download=2131296306;
    public static final int download_mag_str=2131296479;
    public static final int download_network_invalid_toast=2131296307;
    public static final int download_space_not_enought=2131296480;
    public static final int dummy_custom_cling_error_message=2131296481;
    public static final int edit_top_hint=2131296309;
    public static final int edithint=2131296310;
    public static final int end_download=2131296482;
    public static final int errorMessage=2131296483;
    /**
     * The error_ strings form a single block from 2131296484 (error_blank_email) to 2131296494
     * (error_mismatched_passwords). errorMessage, one line above, is 2131296483.
     */
    public static final int error_blank_email=2131296484;
    public static final int error_blank_password=2131296485;
    public static final int error_blank_username=2131296486;
    public static final int error_end=2131296487;
    public static final int error_field_required=2131296488;
    public static final int error_incorrect_password=2131296489;
    public static final int error_intro=2131296490;
    public static final int error_invalid_email=2131296491;
    public static final int error_invalid_password=2131296492;
    public static final int error_join=2131296493;
    public static final int error_mismatched_passwords=2131296494;
    public static final int external_drop_widget_pick_format=2131296495;
    /**
     * The cling strings are scattered: the first_run_cling_ names take 2131296311 to 2131296315,
     * folder_cling_ takes 2131296316 and 2131296317, and the overview and workspace cling names
     * sit near 2131296362 and 2131296425.
     */
    public static final int first_run_cling_create_screens_hint=2131296311;
    public static final int first_run_cling_custom_content_hint=2131296312;
    public static final int first_run_cling_description=2131296313;
    public static final int first_run_cling_search_bar_hint=2131296314;
    public static final int first_run_cling_title=2131296315;
    public static final int folder_cling_create_folder=2131296316;
    public static final int folder_cling_title=2131296317;
    public static final int folder_closed=2131296318;
    public static final int folder_hint_text=2131296319;
    public static final int folder_name=2131296320;
    public static final int folder_name_format=2131296321;
    public static final int folder_opened=2131296322;
    public static final int folder_recommend_msg=2131296323;
    public static final int folder_recommend_refresh=2131296324;
    public static final int folder_renamed=2131296325;
    public static final int folder_tap_to_close=2131296326;
    public static final int folder_tap_to_rename=2131296327;
    public static final int font_confirm_message=2131296496;
    public static final int font_confirm_title=2131296497;
    public static final int font_count_message=2131296498;
    public static final int font_size_message=2131296499;
    public static final int gadget_error_text=2131296328;
    public static final int game_center=2131296500;
    public static final int group_applications=2131296329;
    public static final int hello=2131296330;
    public static final int hotseat_out_of_space=2131296334;
    public static final int iconImageDescription=2131296501;
    public static final int image_load_fail=2131296502;
    public static final int imgDescription=2131296503;
    /**
     * log_in 2131296504 and sign_up 2131296563 are string IDs. The similar names in R$id,
     * logInButton 2131689496 and signUpButton 2131689497, are separate values.
     */
    public static final int log_in=2131296504;
    public static final int login_progress_signing_in=2131296505;
    public static final int long_press_widget_to_add=2131296335;
    public static final int market=2131296336;
    /**
     * menuAbout to menuTabs run from 2131296506 to 2131296513, while menu_about_spark_settings to
     * menu_wallpaper run from 2131296337 to 2131296347. The camel-case names sort first because a
     * capital letter comes before an underscore in character order.
     */
    public static final int menuAbout=2131296506;
    public static final int menuBookmarks=2131296507;
    public static final int menuBuyMeAPint=2131296508;
    public static final int menuDownloads=2131296509;
    public static final int menuFeedback=2131296510;
    public static final int menuPreference=2131296511;
    public static final int menuQuit=2131296512;
    public static final int menuTabs=2131296513;
    public static final int menu_about_spark_settings=2131296337;
    public static final int menu_move=2131296338;
    public static final int menu_order=2131296339;
    public static final int menu_spark_setting=2131296340;
    public static final int menu_store=2131296341;
    public static final int menu_style_change=2131296342;
    public static final int menu_system_setting=2131296343;
    public static final int menu_system_tool=2131296344;
    public static final int menu_tool=2131296345;
    public static final int menu_update=2131296346;
    public static final int menu_wallpaper=2131296347;
    public static final int migration_cling_copy_apps=2131296348;
    public static final int migration_cling_description=2131296349;
    public static final int migration_cling_title=2131296350;
    public static final int migration_cling_use_default=2131296351;
    public static final int newTab=2131296514;
    public static final int no_update=2131296355;
    public static final int note_title=2131296356;
    public static final int notification_update_ask=2131296357;
    public static final int onekeyBtn=2131296358;
    public static final int onlongclick_cling_text=2131296359;
    public static final int onlongclick_cling_title=2131296360;
    /**
     * The operation_ strings cover 2131296515 to 2131296522 in name order. operation_warning_3g
     * comes first among the warnings because digits sort before letters.
     */
    public static final int operation_never_show=2131296515;
    public static final int operation_warning_3g=2131296516;
    public static final int operation_warning_btn_cancel=2131296517;
    public static final int operation_warning_btn_continue_download=2131296518;
    public static final int operation_warning_btn_download=2131296519;
    public static final int operation_warning_btn_download_retry=2131296520;
    public static final int operation_warning_btn_to_download_queue=2131296521;
    public static final int operation_warning_retry=2131296522;
    public static final int out_of_space=2131296361;
    public static final int overview_one_cling_text=2131296362;
    public static final int overview_one_cling_title=2131296363;
    public static final int overview_three_cling_text=2131296364;
    public static final int overview_three_cling_title=2131296365;
    public static final int overview_two_cling_text=2131296366;
    public static final int overview_two_cling_title=2131296367;
    public static final int overviewbydrag_cling_title=2131296368;
    public static final int parse=2131296523;
    public static final int percent=2131296524;
    public static final int perference_about=2131296370;
    /**
     * The permdesc_ names take 2131296371 to 2131296374 and the permlab_ names take 2131296375 to
     * 2131296378, with both sets in the same four-topic order.
     */
    public static final int permdesc_install_shortcut=2131296371;
    public static final int permdesc_read_settings=2131296372;
    public static final int permdesc_uninstall_shortcut=2131296373;
    public static final int permdesc_write_settings=2131296374;
    public static final int permlab_install_shortcut=2131296375;
    public static final int permlab_read_settings=2131296376;
    public static final int permlab_uninstall_shortcut=2131296377;
    public static final int permlab_write_settings=2131296378;
    public static final int pick_image=2131296379;
    public static final int pick_wallpaper=2131296380;
    public static final int powered_by=2131296525;
    public static final int pref_cat_display=2131296526;
    public static final int pref_cat_page_content_settings=2131296527;
    public static final int pref_home_summary=2131296528;
    public static final int pref_home_title=2131296529;
    public static final int pref_javascript=2131296530;
    /**
     * preference_activity sorts first but is 2131296531, while preference_contact_us to
     * preference_update_title run from 2131296381 to 2131296387.
     */
    public static final int preference_activity=2131296531;
    public static final int preference_contact_us=2131296381;
    public static final int preference_contact_us_summary=2131296382;
    public static final int preference_copyright_summary=2131296383;
    public static final int preference_copyright_title=2131296384;
    public static final int preference_exit=2131296385;
    public static final int preference_update_summary=2131296386;
    public static final int preference_update_title=2131296387;
    /**
     * The prefs_ strings run without a break from 2131296532 to 2131296544. The prefs_ entries in
     * R$array, such as prefs_flash_human_value 2131361792, are array IDs, not strings.
     */
    public static final int prefs_cat_security=2131296532;
    public static final int prefs_cat_user=2131296533;
    public static final int prefs_chk_bookmark_summary=2131296534;
    public static final int prefs_chk_bookmark_title=2131296535;
    public static final int prefs_flash=2131296536;
    public static final int prefs_lock_create_title=2131296537;
    public static final int prefs_purchase_summary=2131296538;
    public static final int prefs_purchase_title=2131296539;
    public static final int prefs_setUserAgent=2131296540;
    public static final int prefs_sync_summary=2131296541;
    public static final int prefs_sync_title=2131296542;
    public static final int prefs_user_cat=2131296543;
    public static final int prefs_user_title=2131296544;
    public static final int pro_activity=2131296545;
    public static final int pro_btn=2131296546;
    public static final int pro_price=2131296547;
    public static final int pro_sumary=2131296548;
    /**
     * prompt_email, prompt_password, prompt_password_again and prompt_username are 2131296549 to
     * 2131296552. R$id uses email, password, passwordAgain and username for its own, unrelated
     * values.
     */
    public static final int prompt_email=2131296549;
    public static final int prompt_password=2131296550;
    public static final int prompt_password_again=2131296551;
    public static final int prompt_username=2131296552;
    public static final int recomm_title=2131296553;
    public static final int sBrowserSummary=2131296554;
    public static final int sBrowserTitle=2131296555;
    public static final int sd_card_not_mounted=2131296556;
    public static final int search_error_message=2131296557;
    public static final int set_default_target_label=2131296397;
    public static final int settings_button_text=2131296398;
    /**
     * The shortcut_ names fall into two ranges: browser, contacts, email, mms and phone at
     * 2131296558 to 2131296562, and duplicate and uninstalled at 2131296399 and 2131296400.
     */
    public static final int shortcut_browser=2131296558;
    public static final int shortcut_contacts=2131296559;
    public static final int shortcut_duplicate=2131296399;
    public static final int shortcut_email=2131296560;
    public static final int shortcut_mms=2131296561;
    public static final int shortcut_phone=2131296562;
    public static final int shortcut_uninstalled=2131296400;
    public static final int sign_up=2131296563;
    public static final int slogan=2131296564;
    /**
     * space_not_enought 2131296565 and download_space_not_enought 2131296480 are two strings with
     * the same trailing spelling, and each must be named exactly as shown.
     */
    public static final int space_not_enought=2131296565;
    public static final int start_download=2131296566;
    /**
     * The store_ strings take 2131296567 to 2131296571 in name order.
     */
    public static final int store_apps=2131296567;
    public static final int store_best_apps=2131296568;
    public static final int store_game_change_list=2131296569;
    public static final int store_game_list=2131296570;
    public static final int store_games=2131296571;
    public static final int tabsActivity=2131296572;
    public static final int text_operation=2131296573;
    public static final int tips_after_opti_end=2131296406;
    public static final int tips_after_opti_head=2131296407;
    public static final int tips_optimum_status=2131296408;
    public static final int title_select_application=2131296412;
    public static final int toast_update=2131296414;
    public static final int toast_update_tip=2131296415;
    public static final int txtIcon=2131296574;
    public static final int uninstall_system_app_text=2131296416;
    public static final int update_failure=2131296417;
    public static final int update_notify=2131296418;
    public static final int update_now=2131296419;
    public static final int update_version_dialog_message=2131296420;
    /**
     * The wallpaper_ names are split as well: wallpaper_instructions is 2131296421, while
     * wallpaper_accessibility_name, wallpaper_delete and wallpaper_load_fail take 2131296575 to
     * 2131296577, the highest values here.
     */
    public static final int wallpaper_accessibility_name=2131296575;
    public static final int wallpaper_delete=2131296576;
    public static final int wallpaper_instructions=2131296421;
    public static final int wallpaper_load_fail=2131296577;
    public static final int widget_dims_format=2131296422;
    public static final int widgets_tab_label=2131296424;
    public static final int workspace_cling_move_item=2131296425;
    public static final int workspace_cling_title=2131296426;
    /**
     * workspace_scroll_format 2131296427 and Fullscreen 2131296428 sit at opposite ends of the
     * list but hold adjacent values.
     */
    public static final int workspace_scroll_format=2131296427;
}
