/*
 * Runnable whose behavior is picked by its constructor. Given MainActivity, it shows the app-open
 * ad with no delay and hides the cover container in the completion callback. Given
 * DualEditorActivity and its binding, it clears the shared app-open-showing flag and resumes the
 * small banner. The private constructor lets each public constructor fill only its own references,
 * which run relies on.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import com.example.mobileads.helper.AdmobApplicationClass
import com.example.mobileads.helper.hide
import com.example.mobileads.helper.onResumeBanner
import com.example.mobileads.helper.show
import com.example.mobileads.helper.showAppOpen
import com.elrodex.photo.frame.pic.editor.databinding.ActivityDualEditorBinding

class ShowAppOpenAdRunnable private constructor(
    private val activity: DualEditorActivity?,
    private val binding: ActivityDualEditorBinding?,
    private val mainActivity: MainActivity?
) : Runnable {
    constructor(activity: DualEditorActivity, binding: ActivityDualEditorBinding) : this(activity, binding, null)

    constructor(activity: MainActivity) : this(null, null, activity)

    override fun run() {
        if (mainActivity != null) {
            mainActivity.showAppOpen(0L) {
                mainActivity._binding.mainActivity.appOpenBackgroundDisableContainer.hide()
            }
            return
        }
        // The dual constructor always sets both fields, so these non-null assertions hold whenever
        // mainActivity is null.
        val activity = activity!!
        val binding = binding!!
        activity._binding
        AdmobApplicationClass.isShowingAppOpenAd = false
        val banner = activity.banner

        val smallBanner = binding.smallBannerLayout
        val adContainer = smallBanner.adContainer
        val shimmerViewContainer = smallBanner.shimmerViewContainer
        activity.onResumeBanner(banner, adContainer, shimmerViewContainer)
        // After the resume call, the real ad container is made visible and the shimmer placeholder
        // is hidden.
        smallBanner.adContainer.show()
        shimmerViewContainer.hide()
    }
}
