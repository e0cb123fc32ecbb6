/*
 * Int identifier for the preferences XML resource.
 */
package com.jaldetro.browser;

public final class R$xml {
    public static final int preferences = 2131034112;
}
