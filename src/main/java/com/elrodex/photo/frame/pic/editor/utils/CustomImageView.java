/*
 * Image view that remembers the last bitmap given to setImageBitmap. When it has a drawable, it
 * sets its height from the measured width to keep the drawable's proportions.
 */
package com.elrodex.photo.frame.pic.editor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomImageView extends AppCompatImageView {
    /**
     * Only setImageBitmap assigns it; the URI, drawable and resource setters leave it holding the
     * previous bitmap.
     */
    public Bitmap currentBitmap;

    public Bitmap getCurrentBitmap() {
        return this.currentBitmap;
    }

    @Override // android.view.View
    public void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
    }

    @Override // android.view.View
    public void setBackgroundResource(int i) {
        super.setBackgroundResource(i);
    }

    public CustomImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.widget.ImageView
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
    }

    @Override // android.widget.ImageView
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    @Override // android.widget.ImageView
    public void setImageResource(int i) {
        super.setImageResource(i);
    }

    @Override // android.widget.ImageView
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.currentBitmap = bitmap;
    }

    // Keeps the drawable's aspect ratio at the measured width.
    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Takes the width spec's size whatever its mode; the height spec is not used on this
            // path.
            int size = View.MeasureSpec.getSize(i);
            // Multiplies before dividing so integer math keeps precision: width 1080 and a 400x300
            // drawable give 300*1080/400 = 810.
            setMeasuredDimension(size, (drawable.getIntrinsicHeight() * size) / drawable.getIntrinsicWidth());
            return;
        }
        // Without a drawable, the standard ImageView measurement applies.
        super.onMeasure(i, i2);
    }
}
