/*
 * Holds the int ID of one plurals resource, 2131492864.
 */
package com.jaldetro.operation;

public final class R$plurals {
    public static final int number_of_items_selected=2131492864;
}
