/*
 * Keeps cropRect in bitmap pixels, inside bounds (0, 0, image width, image height). It maps
 * through the ImageView's imageMatrix forward to draw and through the inverse to read touches.
 * ACTION_DOWN picks a handle: a corner index, MOVE for the interior, or NONE. Later moves then
 * either translate the rectangle or call resize, and both keep it inside bounds. Any change of
 * image size or fixed mode, and a ratio change while fixed, calls reset, which drops the user's
 * rectangle.
 */
package com.elrodex.photo.frame.pic.editor.tools.cropping

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * The crop rectangle over a CropImageView's image, kept in bitmap pixels. Drag inside to move
 * it, drag a corner to resize it; with a fixed aspect ratio it keeps ratioX:ratioY.
 */
class CropOverlayView(context: Context, private val imageView: ImageView) : View(context) {
    var cropShape = CropImageView.CropShape.RECTANGLE
        set(value) { field = value; invalidate() }
    val cropRect = RectF()
    private val bounds = RectF()
    private var ratioX = 1
    private var ratioY = 1
    private var fixed = false
    /**
     * Corner indexes 0 to 3 run top-left, top-right, bottom-right, bottom-left. MOVE (4) drags the
     * whole rectangle, and NONE (-1) means no drag is in progress.
     */
    private var handle = NONE
    /**
     * The previous touch point in bitmap pixels. Each move applies only the change from it.
     */
    private val last = PointF()
    private val density = resources.displayMetrics.density
    private val dimPaint = Paint().apply { color = 0x99000000.toInt() }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 2 * density
    }

    /**
     * Outside fixed mode, the new ratio is stored but only takes effect when fixed mode is
     * switched on.
     */
    fun setAspectRatioX(x: Int) { ratioX = x; if (fixed) reset() }

    fun setAspectRatioY(y: Int) { ratioY = y; if (fixed) reset() }

    fun setFixedAspectRatio(fixed: Boolean) { this.fixed = fixed; reset() }

    internal fun setImageSize(w: Int, h: Int) {
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        reset()
    }

    /** The whole image, or with a fixed ratio the largest centred rectangle of that ratio. */
    private fun reset() {
        cropRect.set(bounds)
        if (fixed && ratioX > 0 && ratioY > 0) {
            // For bounds of 400x300 at 16:9, 300*16/9 = 533.3, so w = 400 and h = 225, centred
            // from y 37.5 to 262.5.
            val w = min(bounds.width(), bounds.height() * ratioX / ratioY)
            val h = w * ratioY / ratioX
            cropRect.set(bounds.centerX() - w / 2, bounds.centerY() - h / 2, bounds.centerX() + w / 2, bounds.centerY() + h / 2)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // With no image size set, nothing is drawn.
        if (bounds.isEmpty) return
        val img = RectF(bounds).also { imageView.imageMatrix.mapRect(it) }
        val r = RectF(cropRect).also { imageView.imageMatrix.mapRect(it) }
        // Four bands (above, below, left and right of the rectangle) dim the image outside it.
        // OVAL changes only the outline, so the undimmed area stays rectangular.
        canvas.drawRect(img.left, img.top, img.right, r.top, dimPaint)
        canvas.drawRect(img.left, r.bottom, img.right, img.bottom, dimPaint)
        canvas.drawRect(img.left, r.top, r.left, r.bottom, dimPaint)
        canvas.drawRect(r.right, r.top, img.right, r.bottom, dimPaint)
        if (cropShape == CropImageView.CropShape.OVAL) canvas.drawOval(r, linePaint) else canvas.drawRect(r, linePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (bounds.isEmpty) return false
        // Inverting the image matrix turns screen touches into bitmap pixels, so hit tests and
        // deltas share cropRect's coordinates at any display scale.
        val inverse = Matrix().also { imageView.imageMatrix.invert(it) }
        val p = floatArrayOf(e.x, e.y).also { inverse.mapPoints(it) }
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A 24 dp grab radius converted to bitmap pixels. At density 2 with the image
                // shown at scale 2, 48 screen px becomes 24 bitmap px.
                val tolerance = inverse.mapRadius(24 * density)
                val corners = floatArrayOf(cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                    cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom)
                // Corners are tested before the interior, so a touch near a corner resizes even
                // though it is inside the rectangle. The first corner within tolerance wins.
                handle = (0..3).firstOrNull { hypot(p[0] - corners[2 * it], p[1] - corners[2 * it + 1]) <= tolerance }
                    ?: if (cropRect.contains(p[0], p[1])) MOVE else NONE
                last.set(p[0], p[1])
                // Returning false for a touch outside the rectangle lets that gesture go to views
                // underneath.
                return handle != NONE
            }
            MotionEvent.ACTION_MOVE -> {
                if (handle == MOVE) {
                    // Each delta is clamped to the room left. With cropRect.left at 10 and
                    // bounds.left at 0, a drag of -30 moves by -10.
                    cropRect.offset((p[0] - last.x).coerceIn(bounds.left - cropRect.left, bounds.right - cropRect.right),
                        (p[1] - last.y).coerceIn(bounds.top - cropRect.top, bounds.bottom - cropRect.bottom))
                } else if (handle != NONE) resize(p[0] - last.x, p[1] - last.y)
                last.set(p[0], p[1])
                invalidate()
            }
            // Ends the drag, so later moves are ignored until the next touch down.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handle = NONE
        }
        return true
    }

    /** Moves the held corner by (dx, dy), the opposite corner staying put. */
    private fun resize(dx: Float, dy: Float) {
        // Corners 0 and 3 lie on the left edge, and corners 0 and 1 on the top edge.
        val left = handle == 0 || handle == 3
        val top = handle == 0 || handle == 1
        // The anchor is the corner opposite the one held.
        val ax = if (left) cropRect.right else cropRect.left
        val ay = if (top) cropRect.bottom else cropRect.top
        // The largest size the anchor allows before reaching the image edge.
        val maxW = if (left) ax - bounds.left else bounds.right - ax
        val maxH = if (top) ay - bounds.top else bounds.bottom - ay
        // Dragging a left corner to the right (dx > 0) shrinks the width, hence -dx.
        var w = clamp(cropRect.width() + if (left) -dx else dx, maxW)
        var h = clamp(cropRect.height() + if (top) -dy else dy, maxH)
        if (fixed && ratioX > 0 && ratioY > 0) {
            // Width drives height. If that overflows, height is capped and width recomputed: at
            // 1:1 with w = 200 and maxH = 150, the result is 150x150.
            h = w * ratioY / ratioX
            if (h > maxH) { h = maxH; w = h * ratioX / ratioY }
        }
        val x2 = if (left) ax - w else ax + w
        val y2 = if (top) ay - h else ay + h
        // The min/max pairs keep left below right and top below bottom.
        cropRect.set(min(ax, x2), min(ay, y2), max(ax, x2), max(ay, y2))
    }

    /**
     * The result lies between min(MIN_SIZE, maxV) and maxV. With only 10 px of room, a size of 5
     * becomes 10.
     */
    private fun clamp(v: Float, maxV: Float) = v.coerceAtMost(maxV).coerceAtLeast(min(MIN_SIZE, maxV))

    private companion object {
        const val NONE = -1
        const val MOVE = 4
        // In bitmap pixels.
        const val MIN_SIZE = 16f
    }
}
