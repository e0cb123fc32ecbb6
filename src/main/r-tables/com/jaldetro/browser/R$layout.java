/*
 * Int identifiers for layout resources, in name order with rising values that have gaps.
 * VideoPlayer loads its layout by the string "videoview" through getIdentifier, not through the
 * videoview field here.
 */
package com.jaldetro.browser;

public final class R$layout {
    public static final int activity_login = 2130903040;
    public static final int activity_sign_up_or_log_in = 2130903043;
    public static final int activity_signup = 2130903044;
    public static final int bookmark_dialog = 2130903050;
    public static final int lst_bookmark_item = 2130903071;
    public static final int lst_bookmarks = 2130903072;
    public static final int lst_tab = 2130903073;
    public static final int lst_tab_item = 2130903074;
    public static final int preference = 2130903085;
    public static final int purchase = 2130903086;
    public static final int sbrowser = 2130903089;
    public static final int videoview = 2130903102;
    public static final int web_fragment_view = 2130903106;
}
