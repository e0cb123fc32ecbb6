/*
 * XML resource IDs 0x7F050000 and 0x7F050001, which Resources.getXml opens as parsers.
 */
package com.jaldetro.searchbarwidget;

public final class R$xml {
    public static final int preferences = 2131034112;
    public static final int search_bar_widget = 2131034113;
}
