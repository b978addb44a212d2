package com.elrodex.photo.frame.pic.editor.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

/** Shows its children only where the mask (stretched over the layout) is opaque. */
class MaskableFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var mask: Drawable? = null
    private val maskPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }

    fun setMask(drawable: Drawable?) {
        mask = drawable
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val m = mask ?: return super.dispatchDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        val layer = canvas.saveLayer(0f, 0f, w, h, null)
        super.dispatchDraw(canvas)
        // The mask layer is composited onto the children with DST_IN when restored.
        canvas.saveLayer(0f, 0f, w, h, maskPaint)
        m.setBounds(0, 0, width, height)
        m.draw(canvas)
        canvas.restoreToCount(layer)
    }
}
