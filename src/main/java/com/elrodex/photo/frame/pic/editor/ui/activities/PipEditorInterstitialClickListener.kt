/*
 * On click, shows an interstitial ad with a 4000 wait; once it completes, closes the bottom sheet
 * and finishes the editor if the activity is still alive.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.view.View
import com.example.mobileads.helper.showInterstitial

class PipEditorInterstitialClickListener(private val activity: PipEditorActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        showInterstitial(activity, true, 4000) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.bottomSheet?.dismiss()
                activity.finish()
            }
        }
    }
}
