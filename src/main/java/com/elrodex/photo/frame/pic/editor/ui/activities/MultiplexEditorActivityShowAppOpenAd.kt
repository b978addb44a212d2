/*
 * A callback that hides the app-open background container and, two seconds later on the main
 * looper, runs finalSave("check") if any of four tool panels is visible. In that case it also
 * shows the image container and sets isApplied on the activity.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.os.Handler
import android.os.Looper
import android.view.View
import com.example.mobileads.helper.hide
import com.example.mobileads.helper.show
import com.elrodex.photo.frame.pic.editor.databinding.ActivityMultiplexEditorBinding

class MultiplexEditorActivityShowAppOpenAd(
    private val activity: MultiplexEditorActivity,
    private val binding: ActivityMultiplexEditorBinding
) : () -> Unit {
    override fun invoke() {
        activity._binding.appOpenBackgroundDisableContainer?.hide()
        Handler(Looper.getMainLooper()).postDelayed({
            if (binding.borderToolsContainer.root.visibility == View.VISIBLE ||
                binding.adjustmentToolsContainer.root.visibility == View.VISIBLE ||
                binding.stickerToolsContainer.root.visibility == View.VISIBLE ||
                binding.textEditorToolsContainer.root.visibility == View.VISIBLE
            ) {
                activity.finalSave("check")
                binding.containerImageLayout.apply {
                    // The delayed task can run after the activity has started finishing, so the
                    // container is shown only while it is still alive; isApplied is set either
                    // way.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        show()
                    }
                }
                activity.isApplied = true
            }
        }, 2000)
    }
}
