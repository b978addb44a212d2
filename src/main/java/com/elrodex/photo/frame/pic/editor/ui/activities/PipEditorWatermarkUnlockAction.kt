/*
 * Records the current response item as unlocked, turns off the watermark for later saves and hides
 * the watermark prompt; nothing changes when responseItem is null.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.view.View
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.utils.Constant

class PipEditorWatermarkUnlockAction(private val activity: PipEditorActivity) : () -> Unit {
    override fun invoke() {
        activity.responseItem?.let { item ->
            if (Constant.waterMarkPipFrames == null) {
                Constant.waterMarkPipFrames = ArrayList()
            }
            // The list is a plain append, so invoking again adds the same item twice.
            Constant.waterMarkPipFrames?.add(item)
            ApplicationClass.isAdWatch = true
            PipEditorActivity.watermarkCheckPip = true
            activity._binding.lyWatermarkPip.visibility = View.GONE
        }
    }
}
