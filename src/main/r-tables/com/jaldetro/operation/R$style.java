/*
 * Holds the int IDs of four style resources. AdsBanner here, 2131558400, differs from the
 * R$styleable.AdsBanner array.
 */
package com.jaldetro.operation;

public final class R$style {
    public static final int AdsBanner=2131558400;
    public static final int DialogStyle=2131558401;
    public static final int LoginFormContainer=2131558402;
    public static final int horizontalBar=2131558405;
}
