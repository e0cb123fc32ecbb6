/*
 * Int identifiers for four menu resources, consecutive from 2131623936 in name order.
 */
package com.jaldetro.browser;

public final class R$menu {
    public static final int bookmarkcontextmenu = 2131623936;
    public static final int contextmenuimage = 2131623937;
    public static final int contextmenulink = 2131623938;
    public static final int main = 2131623939;
}
