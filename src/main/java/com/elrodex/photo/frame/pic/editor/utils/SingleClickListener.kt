package com.elrodex.photo.frame.pic.editor.utils

import android.os.SystemClock
import android.view.View

/**
 * Click guard that runs block at most once per 500 ms window.
 */
class SingleClickListener(val block: () -> Unit) : View.OnClickListener{

    var lastClickTime = 0L
    override fun onClick(view: View) {
        // Ignore clicks that come within 500 ms of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) return
        // Stamped only when a click passes, so the window counts from the last accepted click.
        lastClickTime = SystemClock.elapsedRealtime()
        block.invoke()
    }
}
