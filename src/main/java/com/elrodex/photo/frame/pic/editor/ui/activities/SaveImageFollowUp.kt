/*
 * Handles the outcome of saving the edited image. It closes the dialog, and on a non-empty path it
 * logs a save event and opens the save-and-share screen, sometimes after an interstitial. An empty
 * path shows a failure toast, and a null path only closes the dialog.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.widget.Toast
import com.example.mobileads.helper.showInterstitial
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.example.analytics.FirebaseEventCodes

suspend fun saveImageFollowUp(activity: DualEditorActivity, path: String?) {
    // The dialog is dismissed only while the activity is neither finishing nor destroyed.
    if (!activity.isFinishing && !activity.isDestroyed) {
        if (activity.dialog.isShowing) {
            activity.dialog.dismiss()
        }
    }

    if (path != null) {
        if (path.isNotEmpty()) {
            activity.firebaseAnalytics.pushEvent(FirebaseEventCodes.SAVE_SOLO_PREEDIT, "dualEditor", null)
            // When isAdWatch is false, navigation waits for the interstitial callback. Otherwise
            // it happens at once, with the same watermark branching.
            if (!ApplicationClass.isAdWatch) {
                showInterstitial(activity, true, 4000L) {
                    // Without watermarkCheckDual the extraPath saved by the layout listener is
                    // passed, and nothing navigates while it is still null. With it, the literal
                    // notPath is passed instead.
                    if (!DualEditorActivity.watermarkCheckDual) {
                        val extraPath = activity.extraPath
                        if (extraPath != null) {
                            activity.navigateToSaveAndShareScreen(path, extraPath)
                        }
                    } else {
                        activity.navigateToSaveAndShareScreen(path, "notPath")
                    }
                }
            } else if (!DualEditorActivity.watermarkCheckDual) {
                val extraPath = activity.extraPath
                if (extraPath != null) {
                    activity.navigateToSaveAndShareScreen(path, extraPath)
                }
            } else {
                activity.navigateToSaveAndShareScreen(path, "notPath")
            }

        } else Toast.makeText(activity, "Failed to Save", Toast.LENGTH_SHORT).show()
    }
}
