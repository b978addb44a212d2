/*
 * Suspend callback run with the save result. It dismisses the activity's dialog while the activity
 * is alive, then sends a non-empty path on to the save and share screen. An empty path shows a
 * failure toast, and a null path does nothing.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.widget.Toast
import com.example.analytics.FirebaseEventCodes
import com.example.mobileads.helper.showInterstitial
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import kotlinx.coroutines.CoroutineScope

/** Handles the result of saving the edited image. */
class SaveResultHandler(
    val activity: MultiplexEditorActivity,
    val filePath: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            if (activity.dialog.isShowing) {
                activity.dialog.dismiss()
            }
        }
        val path = filePath
        if (path != null) {
            if (path.length > 0) {
                activity.firebaseAnalytics.pushEvent(FirebaseEventCodes.SAVE_SOLO_PREEDIT, "mltplxEditor", null)
                // Without a watched ad, the interstitial comes first and NavigateAfterSaveCallback
                // navigates afterwards; otherwise navigation happens at once under the same
                // extraPath or "notPath" rule.
                if (!ApplicationClass.isAdWatch) {
                    activity.showInterstitial(true, 4000L, NavigateAfterSaveCallback(activity, path))
                } else if (!MultiplexEditorActivity.watermarkCheckMultiplex) {
                    val extraPath = activity.extraPath
                    if (extraPath != null) {
                        activity.navigateToSaveAndShareScreen(path, extraPath)
                    }
                } else {
                    activity.navigateToSaveAndShareScreen(path, "notPath")
                }
            } else {
                Toast.makeText(activity, "Failed to Save", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
