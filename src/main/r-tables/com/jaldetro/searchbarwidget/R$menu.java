/*
 * Menu resource IDs in type 0x0E, 0x7F0E0000 to 0x7F0E0003, the kind MenuInflater.inflate takes.
 */
package com.jaldetro.searchbarwidget;

public final class R$menu {
    public static final int bookmarkcontextmenu = 2131623936;
    public static final int contextmenuimage = 2131623937;
    public static final int contextmenulink = 2131623938;
    public static final int main = 2131623939;
}
