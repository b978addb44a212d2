/*
 * Runs after an app-open ad on either the dual or the multiplex pre-edit screen. The primary
 * constructor is private, so the two public constructors allow only a matching activity and
 * binding pair. invoke checks the activity type: the dual path hides the overlay container and
 * triggers back dispatch 2000 ms later. The multiplex path clears
 * AdmobApplicationClass.isShowingAppOpenAd and restores its banner after the same delay.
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
import com.elrodex.photo.frame.pic.editor.databinding.ActivityDualPreEditSaveBinding
import com.elrodex.photo.frame.pic.editor.databinding.ActivityMultiplexPreEditSaveBinding

class ShowAppOpenAdAction private constructor(
    private val activity: Activity,
    private val binding: ViewBinding
) :
    Function0<Unit> {

    /**
     * Pairing each activity type with its own binding type here is what lets the casts in invoke
     * succeed.
     */
    constructor(activity: DualPreEditSaveActivity, binding: ActivityDualPreEditSaveBinding) :
            this(activity as Activity, binding as ViewBinding)

    constructor(activity: MultiplexPreEditSaveActivity, binding: ActivityMultiplexPreEditSaveBinding) :
            this(activity as Activity, binding as ViewBinding)

    override fun invoke() {
        if (activity is MultiplexPreEditSaveActivity) {
            invokeMultiplex(activity, binding as ActivityMultiplexPreEditSaveBinding)
            return
        }
        // The local val shadows the property with the narrowed DualPreEditSaveActivity type.
        val activity = activity as DualPreEditSaveActivity
        activity._binding.appOpenBackgroundDisableContainer?.hide()

        // This branch leaves AdmobApplicationClass.isShowingAppOpenAd as it is.
        Handler(Looper.getMainLooper()).postDelayed({ activity.onBackPressedDispatcher.onBackPressed() }, 2000)
    }

    private fun invokeMultiplex(activity: MultiplexPreEditSaveActivity, binding: ActivityMultiplexPreEditSaveBinding) {
        activity._binding.appOpenBackgroundDisableContainer.hide()
        Handler(Looper.getMainLooper()).postDelayed({
            activity._binding
            // Cleared before the banner is resumed, so checks on this flag, like the one in
            // DualPreEditSaveActivity.onResume, allow banner resumption again.
            AdmobApplicationClass.isShowingAppOpenAd = false
            onResumeBanner(
                activity,
                activity.banner,
                binding.smallBannerLayout.adContainer,
                binding.smallBannerLayout.shimmerViewContainer
            )
            // The ad container is shown and the shimmer placeholder hidden right after the banner
            // is resumed.
            binding.smallBannerLayout.adContainer.show()
            binding.smallBannerLayout.shimmerViewContainer.hide()
        }, 2000)
    }
}
