/*
 * Int identifiers for two style resources; their values are three apart.
 */
package com.jaldetro.browser;

public final class R$style {
    public static final int LoginFormContainer = 2131558402;
    public static final int horizontalBar = 2131558405;
}
