/*
 * Shows an interstitial on click, then dismisses the activity's bottom sheet and finishes the
 * activity, but only if the activity is still alive when the callback runs.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.view.View
import com.example.mobileads.helper.showInterstitial

class SoloEditorActivityAdClick(private val activity: SoloEditorActivity)  :View.OnClickListener {
    override fun onClick(view: View?) {
        showInterstitial(activity, true, 4000) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.bottomSheet?.dismiss()
                activity.finish()
            }
        }
    }
}
