/*
 * Waits for one layout pass of a view, then snapshots it and merges the snapshot with the source
 * bitmap through mark. It saves the merged image to the gallery and stores the returned path in
 * the activity's extraPath, which the save follow-up later passes on.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap
import com.elrodex.photo.frame.pic.editor.utils.SaveImageClass

class ExtraPathLayoutListener(
    private val activity: DualEditorActivity,
    private val sourceBitmap: Bitmap
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener is removed first so the snapshot and save run once, not on every later
        // layout change. drawToBitmap also needs a laid-out view, which this callback guarantees.
        v.removeOnLayoutChangeListener(this)
        val bitmapWithStickers = v.drawToBitmap()
        activity.extraPath = SaveImageClass.saveImageToGallery(
            activity, activity.mark(sourceBitmap, bitmapWithStickers), "dual_pick"
        )
    }
}
