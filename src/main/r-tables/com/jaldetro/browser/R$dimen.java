/*
 * Int identifiers for the two activity margin dimensions, with consecutive values.
 */
package com.jaldetro.browser;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131165186;
    public static final int activity_vertical_margin = 2131165187;
}
