/*
 * Closes the activity's discard bottom sheet, if one exists, and then finishes the activity.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

class DismissAndFinishAction(private val activity: MultiplexPreEditSaveActivity) : () -> Unit {
    override fun invoke() {
        activity.bottomSheet?.dismiss()
        activity.finish()
    }
}
