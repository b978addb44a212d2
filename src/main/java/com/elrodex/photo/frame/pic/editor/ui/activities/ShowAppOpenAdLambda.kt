/*
 * Callback that hides the app-open cover container at once, then runs ShowAppOpenAdRunnable on the
 * main thread after a 2000 ms delay to restore the banner.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.os.Handler
import android.os.Looper

import com.example.mobileads.helper.hide
import com.elrodex.photo.frame.pic.editor.databinding.ActivityDualEditorBinding

class ShowAppOpenAdLambda(
    private val activity: DualEditorActivity,
    private val binding: ActivityDualEditorBinding
) : () -> Unit {
    override fun invoke() {
        activity._binding.appOpenBackgroundDisableContainer?.hide()
        Handler(Looper.getMainLooper()).postDelayed(
            ShowAppOpenAdRunnable(activity, binding),
            2000L
        )
    }
}
