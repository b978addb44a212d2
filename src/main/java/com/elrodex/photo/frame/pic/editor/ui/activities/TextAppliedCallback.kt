package com.elrodex.photo.frame.pic.editor.ui.activities

import com.elrodex.photo.frame.pic.editor.utils.AdsEvent

/** Counts an applied text for the ad events. */
object TextAppliedCallback : () -> Unit {

    override fun invoke() {
        // This global counter goes up by one for each applied text, and nothing here resets it.
        AdsEvent.TEXT_APPLY_MULTIPLEX++
    }
}
