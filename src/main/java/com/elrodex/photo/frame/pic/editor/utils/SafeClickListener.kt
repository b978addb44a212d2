/*
 * Wraps a click handler so that clicks within defaultInterval milliseconds (1000 by default) of
 * the last accepted click are dropped.
 */
package com.elrodex.photo.frame.pic.editor.utils

import android.os.SystemClock
import android.view.View

class SafeClickListener(private val defaultInterval: Int = 1000 ,val onSafeCLick:(View) -> Unit) : View.OnClickListener {

    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        // The time is recorded before the handler runs, so the window starts even if the handler
        // throws.
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
