/*
 * A single boolean resource ID, 2131230720 = 0x7F080000; the value it resolves to may differ with
 * device configuration.
 */
package com.jaldetro.searchbarwidget;

public final class R$bool {
    public static final int isTablet = 2131230720;
}
