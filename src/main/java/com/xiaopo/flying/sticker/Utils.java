package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public final class Utils {
    private Utils() {
    }

    /**
     * Filters the mutable bitmap in place with one of the colour presets chosen by filterId.
     * Returns 0 for no filter (filterId <= 0: show the original), 999 when the bitmap can't be
     * filtered in place (use the source), else filterId (show the filtered bitmap).
     */
    public static int getInt(Bitmap bitmap, int filterId) {
        if (filterId <= 0) return 0;
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()) return 999;
        ColorMatrix matrix = new ColorMatrix();
        switch (filterId % 3) {
            case 0: // sepia
                matrix.setSaturation(0f);
                ColorMatrix tint = new ColorMatrix();
                tint.setScale(1.07f, 0.95f, 0.8f, 1f);
                matrix.postConcat(tint);
                break;
            case 1: // black and white
                matrix.setSaturation(0f);
                break;
            default: // vivid
                matrix.setSaturation(1.6f);
                break;
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        Bitmap source = bitmap.copy(bitmap.getConfig(), false);
        bitmap.eraseColor(0);
        new Canvas(bitmap).drawBitmap(source, 0f, 0f, paint);
        source.recycle();
        return filterId;
    }
}
