/*
 * Int identifiers for string resources, one static final field each. Fields follow the character
 * order of their names, so capitalised names such as Fullscreen come first and errorMessage sorts
 * before error_blank_email. Values rise with that order in runs that step by one, broken by gaps
 * and by app_name, so one id can't be computed from another. Every field is a plain int, so a
 * constant from R$id or R$layout passed where a string id is expected still compiles.
 */
package com.jaldetro.browser;

public final class R$string {
    public static final int Fullscreen = 2131296428;
    public static final int Fullscreen_summary = 2131296429;
    public static final int action_forgot_password = 2131296430;
    public static final int action_sign_in_register = 2131296431;
    public static final int action_sign_in_short = 2131296432;
    public static final int action_sign_out_short = 2131296433;
    public static final int addBookmark = 2131296434;
    public static final int alertHttpSummary = 2131296435;
    public static final int alertHttpTitle = 2131296436;
    public static final int alertQuitSummary = 2131296437;
    public static final int alertQuitTitle = 2131296438;
    public static final int alertSearchSummary = 2131296439;
    public static final int alertSearchTitle = 2131296440;
    /**
     * The one value out of step with its neighbours: 2131296260 is far below alertSearchTitle
     * 2131296440 just above it.
     */
    public static final int app_name = 2131296260;
    public static final int categoryInformation = 2131296461;
    public static final int contextMenuCopyLink = 2131296462;
    /**
     * Referenced exactly as spelled here, Boomark included; any other spelling won't compile.
     */
    public static final int contextMenuDeleteBoomark = 2131296463;
    public static final int contextMenuEditBookmark = 2131296464;
    public static final int contextMenuOpenBookmark = 2131296465;
    public static final int contextMenuSaveImage = 2131296466;
    public static final int contextMenuSaveLink = 2131296467;
    public static final int contextMenuShareImage = 2131296468;
    public static final int contextMenuShareLink = 2131296469;
    /**
     * dialog_cancel to dialog_title_edit are consecutive, 2131296471 through 2131296478, and
     * 2131296470 is absent from this table.
     */
    public static final int dialog_cancel = 2131296471;
    public static final int dialog_location = 2131296472;
    public static final int dialog_message_delete = 2131296473;
    public static final int dialog_name = 2131296474;
    public static final int dialog_ok = 2131296475;
    public static final int dialog_title_add = 2131296476;
    public static final int dialog_title_delete = 2131296477;
    public static final int dialog_title_edit = 2131296478;
    /**
     * errorMessage and the eleven error_* fields form one unbroken run, 2131296483 to 2131296494;
     * the capital M sorts before the underscore.
     */
    public static final int errorMessage = 2131296483;
    public static final int error_blank_email = 2131296484;
    public static final int error_blank_password = 2131296485;
    public static final int error_blank_username = 2131296486;
    public static final int error_end = 2131296487;
    public static final int error_field_required = 2131296488;
    public static final int error_incorrect_password = 2131296489;
    public static final int error_intro = 2131296490;
    public static final int error_invalid_email = 2131296491;
    public static final int error_invalid_password = 2131296492;
    public static final int error_join = 2131296493;
    public static final int error_mismatched_passwords = 2131296494;
    public static final int iconImageDescription = 2131296501;
    public static final int imgDescription = 2131296503;
    public static final int log_in = 2131296504;
    public static final int login_progress_signing_in = 2131296505;
    /**
     * The menu* strings and newTab run from 2131296506 to 2131296514 without a gap.
     */
    public static final int menuAbout = 2131296506;
    public static final int menuBookmarks = 2131296507;
    public static final int menuBuyMeAPint = 2131296508;
    public static final int menuDownloads = 2131296509;
    public static final int menuFeedback = 2131296510;
    public static final int menuPreference = 2131296511;
    public static final int menuQuit = 2131296512;
    public static final int menuTabs = 2131296513;
    public static final int newTab = 2131296514;
    public static final int parse = 2131296523;
    public static final int powered_by = 2131296525;
    /**
     * Both pref_ and prefs_ appear as prefixes here; from pref_cat_display at 2131296526 through
     * the pro_ and prompt_ names to prompt_username at 2131296552, each value is one above the
     * last.
     */
    public static final int pref_cat_display = 2131296526;
    public static final int pref_cat_page_content_settings = 2131296527;
    public static final int pref_home_summary = 2131296528;
    public static final int pref_home_title = 2131296529;
    public static final int pref_javascript = 2131296530;
    public static final int preference_activity = 2131296531;
    public static final int prefs_cat_security = 2131296532;
    public static final int prefs_cat_user = 2131296533;
    public static final int prefs_chk_bookmark_summary = 2131296534;
    public static final int prefs_chk_bookmark_title = 2131296535;
    public static final int prefs_flash = 2131296536;
    public static final int prefs_lock_create_title = 2131296537;
    public static final int prefs_purchase_summary = 2131296538;
    public static final int prefs_purchase_title = 2131296539;
    public static final int prefs_setUserAgent = 2131296540;
    public static final int prefs_sync_summary = 2131296541;
    public static final int prefs_sync_title = 2131296542;
    public static final int prefs_user_cat = 2131296543;
    public static final int prefs_user_title = 2131296544;
    public static final int pro_activity = 2131296545;
    public static final int pro_btn = 2131296546;
    public static final int pro_price = 2131296547;
    /**
     * Referenced exactly as spelled here; code must use pro_sumary as written.
     */
    public static final int pro_sumary = 2131296548;
    public static final int prompt_email = 2131296549;
    public static final int prompt_password = 2131296550;
    public static final int prompt_password_again = 2131296551;
    public static final int prompt_username = 2131296552;
    public static final int sBrowserSummary = 2131296554;
    public static final int sBrowserTitle = 2131296555;
    /**
     * sign_up is a string id; the sign-up layout and button ids live in R$layout and R$id with
     * different values.
     */
    public static final int sign_up = 2131296563;
    public static final int slogan = 2131296564;
    public static final int tabsActivity = 2131296572;
    /**
     * R$id also has a txtIcon field with a different value; passing the wrong one compiles,
     * because both are ints.
     */
    public static final int txtIcon = 2131296574;
}
