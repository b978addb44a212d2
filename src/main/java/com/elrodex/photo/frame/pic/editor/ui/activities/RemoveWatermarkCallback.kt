/*
 * When the activity has a frameResponseItem, adds it to the shared
 * Constant.watermarkMultiplexFrames list, creating the list on first use, and hides the watermark
 * layout; a null item changes nothing.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.view.View
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.utils.Constant

/** Marks the current frame as free of the watermark and hides the watermark layout. */
class RemoveWatermarkCallback(val activity: MultiplexEditorActivity) : () -> Unit {

    override fun invoke() {
        val item = activity.frameResponseItem
        if (item != null) {
            if (Constant.watermarkMultiplexFrames == null) {
                Constant.watermarkMultiplexFrames = ArrayList()
            }
            val watermarkMultiplexFrames = Constant.watermarkMultiplexFrames
            watermarkMultiplexFrames?.add(item)
            // With these flags set, SaveResultHandler skips the interstitial and passes "notPath"
            // to the save and share screen.
            ApplicationClass.isAdWatch = true
            MultiplexEditorActivity.watermarkCheckMultiplex = true
            activity._binding.lyWatermarkMultiplex.visibility = View.GONE
        }
    }
}
