/*
 * Holds the int IDs of colour resources, where each value is a key for looking up a colour rather
 * than a packed colour value.
 */
package com.jaldetro.operation;

/**
 * These IDs and colour values are both plain int, so passing an ID where a colour value is
 * expected still compiles and draws the wrong colour instead of failing.
 */
public final class R$color {
    public static final int apps_customize_icon_text_color=2131427328;
    public static final int appwidget_error_color=2131427329;
    /**
     * Each progress colour and its _light partner have adjacent IDs, for example circle_progress_1
     * 2131427330 and circle_progress_1_light 2131427331. Nothing in these constants links one to
     * the other, so each must be looked up by its own name.
     */
    public static final int circle_progress_1=2131427330;
    public static final int circle_progress_1_light=2131427331;
    public static final int circle_progress_2=2131427332;
    public static final int circle_progress_2_light=2131427333;
    public static final int circle_progress_3=2131427334;
    public static final int circle_progress_3_light=2131427335;
    public static final int common_text=2131427336;
    public static final int delete_target_hover_tint=2131427339;
    public static final int divider_line=2131427340;
    public static final int first_run_cling_circle_background_color=2131427341;
    public static final int folder_items_glow_color=2131427342;
    public static final int folder_items_text_color=2131427343;
    public static final int folder_title_text_color=2131427344;
    public static final int info_target_hover_tint=2131427345;
    public static final int notification_text_color=2131427346;
    public static final int outline_color=2131427347;
    public static final int primary_text_light=2131427348;
    public static final int regColor=2131427349;
    public static final int regColorBackground=2131427350;
    public static final int store_bg_grey=2131427351;
    public static final int store_tab_text_color_normal=2131427352;
    public static final int store_tab_text_color_selected=2131427353;
    /**
     * The values are not contiguous: store_tab_text_color_selected just above is 2131427353, while
     * themeColor is 2131427356. Stepping from one ID to another by adding one can therefore land
     * on a value that is not listed here.
     */
    public static final int themeColor=2131427356;
    public static final int themeColorBackground=2131427357;
    public static final int wallpaper_picker_translucent_gray=2131427358;
    public static final int weather_city_text_color=2131427359;
    public static final int widget_weather_shadow_color=2131427360;
    public static final int widget_weather_text_color=2131427361;
    public static final int widget_weather_text_hint=2131427362;
    public static final int workspace_all_apps_and_delete_zone_text_color=2131427363;
    public static final int workspace_all_apps_and_delete_zone_text_shadow_color=2131427364;
    public static final int workspace_icon_text_color=2131427365;
}
