/*
 * Hides the app-open-ad cover on an editor screen and then, after a 2000 ms delay on the main
 * looper, does follow-up work for that screen. The two public constructors each pair one activity
 * type with its own binding, so `invoke` can send each screen down its own path. On the
 * PipPreEditSaveActivity path it clears `AdmobApplicationClass.isShowingAppOpenAd`, resumes the
 * activity's shared `banner`, shows the ad container and hides the shimmer. On the
 * SoloEditorActivity path it only hides the cover and posts `double()`.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.app.Activity
import android.os.Handler
import android.os.Looper

import androidx.viewbinding.ViewBinding

import com.example.mobileads.helper.AdmobApplicationClass
import com.example.mobileads.helper.hide
import com.example.mobileads.helper.onResumeBanner
import com.example.mobileads.helper.show
import com.elrodex.photo.frame.pic.editor.databinding.ActivityPipPreEditSaveBinding
import com.elrodex.photo.frame.pic.editor.databinding.ActivitySoloEditorBinding

/**
 * The primary constructor is private, so the stored activity and binding always come as one of the
 * two typed pairs, and the casts in `invoke` rely on that pairing.
 */
class AppOpenAdHideAction private constructor(private val activity: Activity, private val binding: ViewBinding) :
    () -> Unit {

    constructor(activity: PipPreEditSaveActivity, binding: ActivityPipPreEditSaveBinding) :
            this(activity as Activity, binding as ViewBinding)

    constructor(activity: SoloEditorActivity, binding: ActivitySoloEditorBinding) :
            this(activity as Activity, binding as ViewBinding)

    override fun invoke() {
        // Any activity that is not a SoloEditorActivity can only be a PipPreEditSaveActivity,
        // because of the constructors.
        if (activity is SoloEditorActivity) {
            invokeSolo(activity)
            return
        }
        val activity = activity as PipPreEditSaveActivity
        val binding = binding as ActivityPipPreEditSaveBinding
        activity._binding.appOpenBackgroundDisableContainer?.hide()
        // The flag is cleared only inside this delayed runnable, so
        // PipPreEditSaveActivity.onResume skips its own banner resume until these 2000 ms have
        // passed.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                activity._binding
                AdmobApplicationClass.isShowingAppOpenAd = false
                activity.onResumeBanner(
                    activity.banner,
                    binding.smallBannerLayout.adContainer,
                    binding.smallBannerLayout.shimmerViewContainer
                )
                binding.smallBannerLayout.adContainer.show()
                binding.smallBannerLayout.shimmerViewContainer.hide()
            },
            2000
        )
    }

    /**
     * This path does not clear `isShowingAppOpenAd` or touch any banner.
     */
    private fun invokeSolo(activity: SoloEditorActivity) {
        val watermarkCheck = SoloEditorActivity.watermarkCheck
        activity._binding.appOpenBackgroundDisableContainer?.hide()

        Handler(Looper.getMainLooper()).postDelayed({
            double()
        }, 2000)
    }

    private fun double() {
        // The Solo layout has no saveImageMainview; its save view is saveBtn.
        (binding as ActivitySoloEditorBinding).saveBtn
    }
}
