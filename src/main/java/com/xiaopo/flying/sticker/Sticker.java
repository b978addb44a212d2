package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/** Something drawn on a StickerView; matrix maps its own (0, 0, width, height) box into the view. */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public boolean isFlippedHorizontally;
    public String tag;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    /** Whether the view point (x, y) lies on this sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) return false;
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }
}
