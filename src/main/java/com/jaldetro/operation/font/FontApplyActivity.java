package com.jaldetro.operation.font;

import android.app.Activity;
import android.os.Bundle;

/**
 * Receives a font item through the serializable "font-item" extra.
 */
public class FontApplyActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getIntent().getSerializableExtra("font-item");
    }
}
