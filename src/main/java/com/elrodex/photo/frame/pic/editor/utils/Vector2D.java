package com.elrodex.photo.frame.pic.editor.utils;

import android.graphics.PointF;

public final class Vector2D extends PointF {
    // Normalizes both vectors in place and returns the angle from the first to the second in degrees.
    public static float getAngle(Vector2D first, Vector2D second) {
        float firstX = first.x;
        float firstY = first.y;
        // A zero-length vector leaves NaN components and a NaN angle.
        float firstLength = (float) Math.sqrt((firstY * firstY) + (firstX * firstX));
        first.x /= firstLength;
        first.y /= firstLength;
        float secondX = second.x;
        float secondY = second.y;
        float secondLength = (float) Math.sqrt((secondY * secondY) + (secondX * secondX));
        second.x /= secondLength;
        second.y /= secondLength;
        // Converts radians to degrees (180/π). The difference is not wrapped, so going from 170°
        // to -170° gives -340.
        return (float) ((Math.atan2((double) second.y, (double) second.x) - Math.atan2((double) first.y, (double) first.x)) * 57.29577951308232d);
    }
}
