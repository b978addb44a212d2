package com.elrodex.photo.frame.pic.editor.ui.activities

import android.os.Handler
import android.os.Looper

import com.example.mobileads.helper.hide
import com.elrodex.photo.frame.pic.editor.databinding.ActivitySoloEditorBinding

/**
 * Hides the app-open background container at once and then runs double() on the main thread.
 */
class AppOpenAdHideAction(private val activity: SoloEditorActivity, private val binding: ActivitySoloEditorBinding) :
    () -> Unit {

    override fun invoke() {
        val watermarkCheck = SoloEditorActivity.watermarkCheck
        activity._binding.appOpenBackgroundDisableContainer?.hide()

        // The main looper runs this 2000 ms later.
        Handler(Looper.getMainLooper()).postDelayed({
            double()
        }, 2000)
    }

    private fun double() {
        binding.saveImageMainview
    }
}
