/*
 * Counts each text apply in the solo editor by adding one to AdsEvent.TEXT_APPLY_SOLO.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import com.elrodex.photo.frame.pic.editor.utils.AdsEvent

object SoloEditorActivityTextDone : () -> Unit  {
    override fun invoke() {
        AdsEvent.TEXT_APPLY_SOLO++
    }
}
