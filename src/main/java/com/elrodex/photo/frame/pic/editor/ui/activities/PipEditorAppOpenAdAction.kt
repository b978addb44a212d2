/*
 * Hides the app-open background cover on the editor screen when invoked, then hides it once more
 * two seconds later.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.os.Handler
import android.os.Looper
import com.example.mobileads.helper.hide
import com.elrodex.photo.frame.pic.editor.databinding.ActivityPipEditorBinding

class PipEditorAppOpenAdAction(
    private val activity: PipEditorActivity,
    private val binding: ActivityPipEditorBinding
) : () -> Unit {
    override fun invoke() {
        activity._binding.appOpenBackgroundDisableContainer?.hide()
        Handler(Looper.getMainLooper()).postDelayed({
            // The delayed hide runs only if the activity still exists, because the posted runnable
            // can fire after the screen has finished.
            if (!activity.isFinishing && !activity.isDestroyed) {
                binding.appOpenBackgroundDisableContainer?.hide()
            }
        }, 2000)
    }
}
