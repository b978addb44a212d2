/*
 * On a long press, detaches the view's click and touch listeners, raises its elevation and hands
 * touch handling to an ImageDragTouchListener that carries the start position, rotation and the
 * shared offset refs.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.util.Log
import android.view.View
import com.google.android.material.imageview.ShapeableImageView
import kotlin.jvm.internal.Ref

/** Starts dragging a user image after a long press. */
class ImageDragLongClickListener(val activity: MultiplexEditorActivity) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        view.setOnClickListener(null)
        view.setOnTouchListener(null)
        view.elevation = 10.0f
        val imgView = view as ShapeableImageView
        // -1234 marks an offset that has not been taken yet
        val downX = Ref.FloatRef()
        downX.element = -1234.0f
        val downY = Ref.FloatRef()
        downY.element = -1234.0f
        // Start position and rotation are captured now so the release can restore them.
        val x = imgView.x
        val y = imgView.y
        val rotation = imgView.rotation
        Log.i("checkXy", "touchListener: $x")
        Log.i("checkXy", "touchListener: $y")
        imgView.setOnTouchListener(ImageDragTouchListener(downX, downY, imgView, activity, rotation, x, y))
        return true
    }
}
