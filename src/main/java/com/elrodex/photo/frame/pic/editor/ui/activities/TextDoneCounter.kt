/*
 * Callback that counts one applied text by incrementing the shared TEXT_APPLY_DUAL counter.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import com.elrodex.photo.frame.pic.editor.utils.AdsEvent

object TextDoneCounter : () -> Unit {
    override fun invoke() {
        AdsEvent.TEXT_APPLY_DUAL++
    }
}
