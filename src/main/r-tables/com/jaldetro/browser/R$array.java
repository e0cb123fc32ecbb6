/*
 * Int identifiers for four array resources; the flash and user-agent entries each come in human
 * and phone variants, with consecutive values.
 */
package com.jaldetro.browser;

public final class R$array {
    public static final int prefs_flash_human_value = 2131361792;
    public static final int prefs_flash_phone_value = 2131361793;
    public static final int prefs_user_agent_human_value = 2131361794;
    public static final int prefs_user_agent_phone_value = 2131361795;
}
