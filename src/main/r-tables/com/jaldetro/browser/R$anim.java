/*
 * Int identifiers for the fadein and fadeout animations, one apart.
 */
package com.jaldetro.browser;

public final class R$anim {
    public static final int fadein = 2130968580;
    public static final int fadeout = 2130968581;
}
