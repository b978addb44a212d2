package com.elrodex.photo.frame.pic.editor.ui.activities

/** Closes the bottom sheet and the editor once the ad is done. */
class FinishAfterAdCallback(val activity: MultiplexEditorActivity) : () -> Unit {

    override fun invoke() {
        // The ad can return after the activity has gone, and then nothing is touched.
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.bottomSheet?.dismiss()
            activity.finish()
        }
    }
}
