/*
 * Single int identifier for the isTablet boolean resource.
 */
package com.jaldetro.browser;

public final class R$bool {
    public static final int isTablet = 2131230720;
}
