/*
 * Plain holder for a link's URL and its start and end positions.
 */
package com.jaldetro.browser.home;

public final class LinkRange {
    public int end;
    public int start;
    public String url;
}
