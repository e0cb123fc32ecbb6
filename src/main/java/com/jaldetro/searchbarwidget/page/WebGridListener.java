/*
 * Callback that WebGridDataManager invokes after each saved change to the current grid list, so
 * views can reload from it.
 */
package com.jaldetro.searchbarwidget.page;

public interface WebGridListener {
    void onDataChanged();
}
