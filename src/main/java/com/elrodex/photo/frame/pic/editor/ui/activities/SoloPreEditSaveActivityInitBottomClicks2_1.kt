package com.elrodex.photo.frame.pic.editor.ui.activities

/** Runs after the discard interstitial (ActivityExtensionLambda1): closes the sheet and leaves. */
class SoloPreEditSaveActivityInitBottomClicks2_1(private val activity: SoloPreEditSaveActivity) : () -> Unit {
    override fun invoke() {
        activity.bottomSheet?.dismiss()
        activity.finish()
    }
}
