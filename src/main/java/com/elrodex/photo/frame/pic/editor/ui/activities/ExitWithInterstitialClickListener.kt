package com.elrodex.photo.frame.pic.editor.ui.activities

import android.view.View
import com.example.mobileads.helper.showInterstitial

/** Shows an interstitial ad and leaves the editor afterwards. */
class ExitWithInterstitialClickListener(val activity: MultiplexEditorActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // The editor is closed from FinishAfterAdCallback, not here, so the ad shows before
        // leaving.
        activity.showInterstitial(true, 4000L, FinishAfterAdCallback(activity))
    }
}
