/*
 * One plurals id, 0x7F0C0000; Resources.getQuantityString chooses its form by count.
 */
package com.jaldetro.searchbarwidget;

public final class R$plurals {
    public static final int number_of_items_selected = 2131492864;
}
