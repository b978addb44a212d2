/*
 * Click listener that shows an interstitial and then finishes the activity from its callback.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.view.View
import com.example.mobileads.helper.showInterstitial

class InterstitialThenFinishClickListener(private val activity: DualEditorActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // FinishActivityAction checks the activity state itself, so a late callback does not
        // finish an activity that is already closing.
        showInterstitial(
            activity,
            true,
            4000L,
            FinishActivityAction(activity)
        )
    }
}
