/*
 * Array resource IDs in type 0x0A, twelve entries from 0x7F0A0000 to 0x7F0A000B;
 * Resources.getStringArray or obtainTypedArray turns an id into the array's contents.
 */
package com.jaldetro.searchbarwidget;

public final class R$array {
    /**
     * These are constant variables, so Java copies each value into every class that reads it, and
     * a changed value reaches those classes only when they are recompiled.
     */
    public static final int prefs_flash_human_value = 2131361792;
    public static final int prefs_flash_phone_value = 2131361793;
    public static final int prefs_user_agent_human_value = 2131361794;
    public static final int prefs_user_agent_phone_value = 2131361795;
    public static final int search_item_icons = 2131361796;
    public static final int search_item_icons_foreign = 2131361797;
    public static final int search_item_names = 2131361798;
    public static final int search_item_names_foreign = 2131361799;
    public static final int search_item_tail = 2131361800;
    public static final int search_item_tail_foreign = 2131361801;
    public static final int search_item_url = 2131361802;
    public static final int search_item_url_foreign = 2131361803;
}
