/*
 * Int identifiers for view and menu-item ids, one static final field each, listed by name rather
 * than by value. All 59 values are distinct, and none appears in any other table here. As
 * compile-time constants, they are copied into reading code when that code is built.
 */
package com.jaldetro.browser;

public final class R$id {
    public static final int action_button = 2131689481;
    public static final int btnBuy = 2131689608;
    public static final int btnHome = 2131689561;
    public static final int btnLeft = 2131689559;
    public static final int btnMenu = 2131689613;
    public static final int btnRefresh = 2131689562;
    public static final int btnRight = 2131689560;
    public static final int btnSearch = 2131689612;
    public static final int btnTabRemove = 2131689586;
    /**
     * Spelled in lower case, unlike btnHome and btnLeft; code must use these exact names.
     */
    public static final int btncancel = 2131689524;
    public static final int btnok = 2131689523;
    public static final int dtxttitle = 2131689520;
    public static final int dtxturl = 2131689521;
    public static final int email = 2131689501;
    public static final int fragment_container = 2131689483;
    public static final int gridview = 2131689566;
    public static final int imgIcon = 2131689475;
    public static final int imgTabIcon = 2131689579;
    /**
     * The twelve item* values run one by one from itemOpen 2131689675 to itemQuit 2131689686, in
     * an order different from their names, so don't step through them assuming name order matches
     * number order.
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
    public static final int linearLayout1 = 2131689522;
    public static final int listImage = 2131689576;
    public static final int llTabLine = 2131689584;
    public static final int llTabRemove = 2131689585;
    public static final int logInButton = 2131689496;
    public static final int login = 2131689479;
    public static final int login_form = 2131689476;
    public static final int lstTab = 2131689580;
    public static final int lstTabImage = 2131689581;
    public static final int lstText = 2131689577;
    public static final int password = 2131689478;
    public static final int passwordAgain = 2131689502;
    public static final int prgBar = 2131689672;
    public static final int signUpButton = 2131689497;
    public static final int signup_form = 2131689500;
    /**
     * VideoPlayer passes this same name, as the string "surface_view", to getIdentifier, so the
     * two spellings must stay alike.
     */
    public static final int surface_view = 2131689668;
    public static final int textView1 = 2131689489;
    public static final int textView2 = 2131689498;
    public static final int textView3 = 2131689499;
    /**
     * R$string also has a txtIcon field with another value; both are plain ints, so using the
     * wrong one still compiles.
     */
    public static final int txtIcon = 2131689474;
    public static final int txtPrice = 2131689607;
    public static final int txtRecovery = 2131689480;
    public static final int txtTabIcon = 2131689578;
    public static final int txtTabTitle = 2131689582;
    public static final int txtTabURL = 2131689583;
    public static final int url_edit_text = 2131689611;
    public static final int username = 2131689477;
    public static final int webview = 2131689626;
}
