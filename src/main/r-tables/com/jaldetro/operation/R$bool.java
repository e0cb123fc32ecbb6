/*
 * Holds the int ID of one boolean resource, not the boolean value itself.
 */
package com.jaldetro.operation;

public final class R$bool {
    public static final int isTablet=2131230720;
}
