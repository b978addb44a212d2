/*
 * Closes the bottom sheet and finishes the activity, skipping both when the activity is already
 * finishing or destroyed.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

class FinishActivityAction(private val activity: DualEditorActivity) : () -> Unit {
    override fun invoke() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.bottomSheet?.dismiss()
            activity.finish()
        }
    }
}
