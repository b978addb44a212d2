/*
 * Handles the discard click on SoloPreEditSaveActivity, either showing an interstitial first or
 * closing straight away, depending on Interstitial.discardDone.
 */
package com.elrodex.photo.frame.pic.editor

import android.view.View

import com.example.mobileads.adsmanager.scripts.Interstitial
import com.example.mobileads.helper.showInterstitial
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloPreEditSaveActivityDismissAndFinish

class SoloPreEditSaveActivityDiscardClick(private val activity: SoloPreEditSaveActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // With the flag unset, the interstitial is shown with a 4000 ms wait, and
        // SoloPreEditSaveActivityDismissAndFinish runs once the ad step completes.
        if (!Interstitial.discardDone) {
            showInterstitial(
                activity,
                backAction = true,
                waitingTime = 4000L,
                onShowAdCompletedAction = SoloPreEditSaveActivityDismissAndFinish(activity)
            )
        } else {
            // The flag is cleared so the next discard goes through the ad path again.
            Interstitial.discardDone = false
            activity.bottomSheet?.dismiss()
            activity.finish()
        }
    }
}
