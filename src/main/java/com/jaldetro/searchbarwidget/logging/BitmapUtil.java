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
     * Draws the view as it is shown. A view that has not been laid out yet is measured at its
     * wanted size first.
     */
    public static Bitmap viewToBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Scales the bitmap to the square launcher icon size (android.R.dimen.app_icon_size).
     */
    public static Bitmap toShortcutIcon(Bitmap bitmap) {
        int size = Resources.getSystem().getDimensionPixelSize(android.R.dimen.app_icon_size);
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }
}
