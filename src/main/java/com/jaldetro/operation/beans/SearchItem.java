/*
 * Describes a search entry with two int IDs, a URL and a tail string; equality and hash depend
 * only on url, so items with the same URL collapse in sets and maps.
 */
package com.jaldetro.operation.beans;

public class SearchItem {
    public int iconId;
    public int nameId;
    public String url;
    public String tail;

    @Override
    public boolean equals(Object o) {
        if (o instanceof SearchItem) {
            SearchItem item = (SearchItem) o;
            return item.url.equals(url);
        }

        return super.equals(o);
    }
    @Override
    public int hashCode() {
        // A null url hashes to 0.
        return url == null ? 0 : url.hashCode();
    }
    @Override
    public String toString() {
        return "SearchItem{" +
                "iconId=" + iconId +
                ", nameId=" + nameId +
                ", url='" + url + '\'' +
                ", tail='" + tail + '\'' +
                '}';
    }
}
