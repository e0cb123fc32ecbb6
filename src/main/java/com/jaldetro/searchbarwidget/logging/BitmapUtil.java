/*
 * Stateless static helpers; the private constructor blocks instances.
 */
package com.jaldetro.searchbarwidget.logging;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Bitmap helpers for launcher shortcuts: draws a view into a bitmap and scales a bitmap to the
 * launcher's icon size.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * Draws the view as it is shown.
     */
    public static Bitmap viewToBitmap(View view) {
        // Uses the view's laid-out size, so a view not yet laid out, with zero width or height,
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Scales the bitmap to the square launcher icon size (android.R.dimen.app_icon_size).
     */
    public static Bitmap toShortcutIcon(Bitmap bitmap) {
        // Resources.getSystem reads the framework's own resources, so this app cannot override the
        // icon size.
        int size = Resources.getSystem().getDimensionPixelSize(android.R.dimen.app_icon_size);
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }
}
