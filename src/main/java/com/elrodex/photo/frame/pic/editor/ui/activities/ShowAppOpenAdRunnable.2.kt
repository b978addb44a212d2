package com.elrodex.photo.frame.pic.editor.ui.activities

import com.example.mobileads.helper.hide
import com.example.mobileads.helper.showAppOpen

/**
 * Shows the app-open ad for this activity with a 0L argument, then hides the background container
 * from the completion callback.
 */
class ShowAppOpenAdRunnable(
    private val activity: MainActivity
) : Runnable {
    override fun run() {
        activity.showAppOpen(0L) {
            activity._binding.mainActivity.appOpenBackgroundDisableContainer.hide()
        }
    }
}
