package com.elrodex.photo.frame.pic.editor.ui.activities

import com.example.mobileads.helper.AdmobApplicationClass
import com.example.mobileads.helper.hide
import com.example.mobileads.helper.onResumeBanner
import com.example.mobileads.helper.show
import com.elrodex.photo.frame.pic.editor.databinding.ActivityDualEditorBinding

class ShowAppOpenAdRunnable(
    private val activity: DualEditorActivity,
    private val binding: ActivityDualEditorBinding
) : Runnable {
    /**
     * Posted by ShowAppOpenAdLambda after 2 s. It clears the app-open flag, then restores the
     * banner: the container is shown and the shimmer hidden.
     */
    override fun run() {
        activity._binding
        AdmobApplicationClass.isShowingAppOpenAd = false
        val banner = activity.banner

        val smallBanner = binding.smallBannerLayout
        val adContainer = smallBanner.adContainer
        val shimmerViewContainer = smallBanner.shimmerViewContainer
        activity.onResumeBanner(banner, adContainer, shimmerViewContainer)
        smallBanner.adContainer.show()
        shimmerViewContainer.hide()
    }
}
