package com.elrodex.photo.frame.pic.editor.ui.activities

import android.os.Handler
import android.os.Looper

import com.example.mobileads.helper.AdmobApplicationClass
import com.example.mobileads.helper.hide
import com.example.mobileads.helper.onResumeBanner
import com.example.mobileads.helper.show
import com.elrodex.photo.frame.pic.editor.databinding.ActivityPipPreEditSaveBinding

/**
 * Callback run when an app-open ad is dismissed; it hides the cover container, then restores the
 * banner two seconds later.
 */
class AppOpenAdHideAction(private val activity: PipPreEditSaveActivity, private val binding: ActivityPipPreEditSaveBinding):() -> Unit {
    override fun invoke() {
        activity._binding.appOpenBackgroundDisableContainer?.hide()
        Handler(Looper.getMainLooper()).postDelayed(
            {
                activity._binding
                // While this flag is set, onResume skips the banner, so it must be cleared here.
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
}
