/*
 * After the save interstitial, opens the save and share screen for savedPath, with the activity's
 * extraPath while watermarkCheckMultiplex is false (nothing opens if extraPath is null) and with
 * "notPath" otherwise.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

/** Opens the save and share screen after the interstitial ad. */
class NavigateAfterSaveCallback(val activity: MultiplexEditorActivity, val savedPath: String) : () -> Unit {

    override fun invoke() {
        if (!MultiplexEditorActivity.watermarkCheckMultiplex) {
            val extraPath = activity.extraPath
            if (extraPath != null) {
                activity.navigateToSaveAndShareScreen(savedPath, extraPath)
            }
        } else {
            activity.navigateToSaveAndShareScreen(savedPath, "notPath")
        }
    }
}
