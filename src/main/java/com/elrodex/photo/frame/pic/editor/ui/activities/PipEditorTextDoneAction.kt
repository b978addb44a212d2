/*
 * Counts one text apply in AdsEvent.TEXT_APPLY_PIP each time it is invoked.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import com.elrodex.photo.frame.pic.editor.utils.AdsEvent

object PipEditorTextDoneAction : () -> Unit {
    override fun invoke() {
        AdsEvent.TEXT_APPLY_PIP++
    }
}
