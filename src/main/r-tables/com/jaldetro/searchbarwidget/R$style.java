/*
 * Style IDs in type 0x0D, six entries from 0x7F0D0000 (AdsBanner) to 0x7F0D0005 (horizontalBar),
 * the kind setTheme or a view's style takes.
 */
package com.jaldetro.searchbarwidget;

public final class R$style {
    public static final int AdsBanner = 2131558400;
    public static final int DialogStyle = 2131558401;
    public static final int LoginFormContainer = 2131558402;
    public static final int Theme = 2131558403;
    public static final int Theme_Dialog = 2131558404;
    public static final int horizontalBar = 2131558405;
}
