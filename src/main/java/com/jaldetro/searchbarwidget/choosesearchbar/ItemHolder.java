/*
 * Caches one engine row's icon, check and name views for EngineAdapter, which keeps it in the
 * row's tag.
 */
package com.jaldetro.searchbarwidget.choosesearchbar;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder {
    ImageView iconView;
    ImageView checkView;
    TextView nameView;
    final EngineAdapter adapter;

    ItemHolder(final EngineAdapter adapter) {
        this.adapter = adapter;
    }
}
