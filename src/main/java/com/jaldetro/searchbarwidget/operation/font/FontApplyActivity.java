/*
 * Activity that, on creation, reads the serializable "font-item" extra from its launching intent
 * without keeping it.
 */
package com.jaldetro.searchbarwidget.operation.font;

import android.app.Activity;
import android.os.Bundle;

public class FontApplyActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getSerializableExtra("font-item");
    }
}
