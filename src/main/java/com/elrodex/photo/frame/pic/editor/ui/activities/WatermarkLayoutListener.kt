/*
 * After the view's first layout, draws it to a bitmap and merges that bitmap with the given one
 * through activity.mark. The result is saved under "multiplex_pick" and its returned value is
 * stored as the activity's extraPath.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap
import com.elrodex.photo.frame.pic.editor.utils.SaveImageClass

/** Once laid out, saves a watermarked copy of the image to the gallery. */
class WatermarkLayoutListener(
    val activity: MultiplexEditorActivity,
    val bitmap: Bitmap
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener is removed first so the save runs only once, not on every later layout.
        view.removeOnLayoutChangeListener(this)
        val viewBitmap = view.drawToBitmap()
        activity.extraPath = SaveImageClass.saveImageToGallery(activity, activity.mark(bitmap, viewBitmap), "multiplex_pick")
    }
}
