/*
 * Holds the int IDs of four array resources, numbered consecutively from 2131361792 to 2131361795
 * in name order.
 */
package com.jaldetro.operation;

public final class R$array {
    public static final int prefs_flash_human_value=2131361792;
    public static final int prefs_flash_phone_value=2131361793;
    public static final int prefs_user_agent_human_value=2131361794;
    public static final int prefs_user_agent_phone_value=2131361795;
}
