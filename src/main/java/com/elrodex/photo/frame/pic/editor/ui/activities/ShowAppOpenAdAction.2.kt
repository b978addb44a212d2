package com.elrodex.photo.frame.pic.editor.ui.activities

import android.os.Handler
import android.os.Looper
import com.example.mobileads.helper.AdmobApplicationClass
import com.example.mobileads.helper.hide
import com.example.mobileads.helper.onResumeBanner
import com.example.mobileads.helper.show
import com.elrodex.photo.frame.pic.editor.databinding.ActivityMultiplexPreEditSaveBinding

/**
 * Runs when an app-open ad ends: hides the blocking overlay, then restores the banner after a
 * delay.
 */
class ShowAppOpenAdAction(
    private val activity: MultiplexPreEditSaveActivity,
    private val binding: ActivityMultiplexPreEditSaveBinding
) : () -> Unit {  // Implement Function0<Unit> interface
    override fun invoke() {
        activity._binding.appOpenBackgroundDisableContainer.hide()
        // 2000 ms passes before the flag is cleared and the banner resumes; until then onResume
        // skips the banner.
        Handler(Looper.getMainLooper()).postDelayed({
            activity._binding
            AdmobApplicationClass.isShowingAppOpenAd = false
            onResumeBanner(
                activity,
                activity.banner,
                binding.smallBannerLayout.adContainer,
                binding.smallBannerLayout.shimmerViewContainer
            )
            // Shows the ad container and hides the shimmer placeholder after the resume call.
            binding.smallBannerLayout.adContainer.show()
            binding.smallBannerLayout.shimmerViewContainer.hide()
        }, 2000)
    }
}
