/*
 * When the activity has a responseItem, adds it to the shared watermark-frame list, marks the ad
 * as watched, sets watermarkCheck and hides the watermark layout. Without a responseItem it does
 * nothing.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.view.View
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.utils.Constant

class SoloEditorActivityWatermarkUnlock(private val activity: SoloEditorActivity) : () -> Unit {
    override fun invoke() {
        activity.responseItem ?.let {
            // The list is created on the first unlock, and repeated unlocks add duplicates.
            if (Constant.watermarkSingleFrames == null) {
                Constant.watermarkSingleFrames = ArrayList()
            }
            Constant.watermarkSingleFrames?.add(it)

            ApplicationClass.isAdWatch = true
            SoloEditorActivity.watermarkCheck = true
            activity._binding.lyWatermarkSolo.visibility = View.GONE

        }
    }
}
