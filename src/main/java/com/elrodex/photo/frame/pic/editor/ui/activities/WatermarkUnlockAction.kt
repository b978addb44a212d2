/*
 * Unlocks the watermark for the current frame. It adds frameResponseItem to the shared
 * waterMarkDoubleFrames list, sets isAdWatch and watermarkCheckDual, and hides the watermark
 * layout. Nothing changes when no frame item is set.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.view.View
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.utils.Constant

class WatermarkUnlockAction(private val activity: DualEditorActivity) : () -> Unit {
    override fun invoke() {
        val item = activity.frameResponseItem
        if (item != null) {
            // The shared list is created on the first unlock. A frame unlocked twice is added
            // twice.
            if (Constant.waterMarkDoubleFrames == null) {
                Constant.waterMarkDoubleFrames = ArrayList()
            }
            Constant.waterMarkDoubleFrames?.add(item)
            ApplicationClass.isAdWatch = true
            DualEditorActivity.watermarkCheckDual = true
            activity._binding.lyWatermarkDual.visibility = View.GONE
        }
    }
}
