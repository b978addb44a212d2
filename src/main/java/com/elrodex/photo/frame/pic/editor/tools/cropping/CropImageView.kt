/*
 * Stacks a FIT_CENTER ImageView and a CropOverlayView, both filling the frame. The overlay keeps
 * its rectangle in bitmap pixels and maps it through the ImageView's image matrix. setImageBitmap
 * must run before croppedImage can return anything, and every call resets the rectangle to match
 * the new image.
 */
package com.elrodex.photo.frame.pic.editor.tools.cropping

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.roundToInt

/** Shows a bitmap under a movable crop rectangle (mCropOverlayView); croppedImage cuts it out. */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    enum class CropShape { RECTANGLE, OVAL }

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private val overlay = CropOverlayView(context, imageView)
    private var bitmap: Bitmap? = null
    val mCropOverlayView: CropOverlayView? get() = overlay

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added second, so the overlay draws above the image and gets touches first.
        addView(overlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        imageView.setImageBitmap(bitmap)
        // A null bitmap gives empty bounds, and the overlay then skips drawing and refuses
        // touches.
        overlay.setImageSize(bitmap?.width ?: 0, bitmap?.height ?: 0)
    }

    fun setCropShape(shape: CropShape) {
        overlay.cropShape = shape
    }

    fun setFixedAspectRatio(fixed: Boolean) = overlay.setFixedAspectRatio(fixed)

    /** The part of the bitmap inside the crop rectangle. */
    val croppedImage: Bitmap?
        get() {
            // A missing or recycled bitmap gives null instead of a crop.
            val b = bitmap?.takeIf { !it.isRecycled } ?: return null
            val r = overlay.cropRect
            // Keeps the cut inside the bitmap and at least 1 pixel. On a 100x80 bitmap, left 95.6
            // rounds to 96, and a width of 10 becomes coerceIn(1, 4) = 4.
            val left = r.left.roundToInt().coerceIn(0, b.width - 1)
            val top = r.top.roundToInt().coerceIn(0, b.height - 1)
            val w = r.width().roundToInt().coerceIn(1, b.width - left)
            val h = r.height().roundToInt().coerceIn(1, b.height - top)
            return Bitmap.createBitmap(b, left, top, w, h)
        }
}
