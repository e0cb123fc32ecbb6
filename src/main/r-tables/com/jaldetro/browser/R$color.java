/*
 * Int identifiers for four color resources, in name order but with a gap between the two pairs.
 */
package com.jaldetro.browser;

public final class R$color {
    public static final int regColor = 2131427349;
    public static final int regColorBackground = 2131427350;
    public static final int themeColor = 2131427356;
    public static final int themeColorBackground = 2131427357;
}
