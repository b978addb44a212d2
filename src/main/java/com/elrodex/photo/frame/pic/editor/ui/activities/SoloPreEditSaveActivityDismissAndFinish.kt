package com.elrodex.photo.frame.pic.editor.ui.activities

/** Runs after the discard interstitial (SoloPreEditSaveActivityDiscardClick): closes the sheet and leaves. */
class SoloPreEditSaveActivityDismissAndFinish(private val activity: SoloPreEditSaveActivity) : () -> Unit {
    override fun invoke() {
        activity.bottomSheet?.dismiss()
        activity.finish()
    }
}
