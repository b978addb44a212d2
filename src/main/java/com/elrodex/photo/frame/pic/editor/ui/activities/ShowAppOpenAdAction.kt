package com.elrodex.photo.frame.pic.editor.ui.activities

import android.os.Handler
import android.os.Looper
import com.example.mobileads.helper.hide
import com.elrodex.photo.frame.pic.editor.databinding.ActivityDualPreEditSaveBinding

/**
 * Hides the app-open background overlay. It then sends a back press through the dispatcher after
 * 2000 ms.
 */
class ShowAppOpenAdAction(
    private val activity: DualPreEditSaveActivity,
    private val binding: ActivityDualPreEditSaveBinding
) :
    Function0<Unit> {

    override fun invoke() {
        activity._binding.appOpenBackgroundDisableContainer?.hide()

        Handler(Looper.getMainLooper()).postDelayed({ activity.onBackPressedDispatcher.onBackPressed() }, 2000)
    }
}
