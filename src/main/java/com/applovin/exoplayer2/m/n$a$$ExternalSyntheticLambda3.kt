/*
 * Holds two captured values and an id, and on run chooses one of two unrelated actions by that id.
 * Id 0 forwards an exception through the n.a_2 dispatcher. Any other id restores the small banner
 * on SoloPreEditSaveActivity.
 */
package com.applovin.exoplayer2.m

import com.example.mobileads.helper.AdmobApplicationClass
import com.example.mobileads.helper.hide
import com.example.mobileads.helper.onResumeBanner
import com.example.mobileads.helper.show
import com.elrodex.photo.frame.pic.editor.databinding.ActivitySoloPredEditSaveBinding
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloPreEditSaveActivity

class `n$a$$ExternalSyntheticLambda3`(first: Any?, classId: Int, second: Any?) : Runnable {
    @JvmField
    val `$r8$classId`: Int = classId

    @JvmField
    val `f$0`: Any? = first

    @JvmField
    val `f$1`: Any? = second

    override fun run() {
        val second = `f$1`
        val first = `f$0`
        // The casts below assume the pairing the creator used: id 0 needs (n.a_2, Exception?), and
        // every other id needs (SoloPreEditSaveActivity, ActivitySoloPredEditSaveBinding). Any
        // other pairing throws ClassCastException.
        when (`$r8$classId`) {
            0 -> {
                // This ends in the dispatcher's private b(exception), which calls a(exception) on
                // its listener.
                n.a_2.`$r8$lambda$1H3HgAEnFuQl4uzx5qfYy7XjZsM`(first as n.a_2, second as Exception?)
                return
            }
            else -> {
                // Brings the small banner back once the app-open ad is gone.
                val activity = first as SoloPreEditSaveActivity
                val binding = second as ActivitySoloPredEditSaveBinding
                activity._binding
                // The flag is cleared before the banner is resumed, so code that checks it sees
                // that no app-open ad is showing.
                AdmobApplicationClass.isShowingAppOpenAd = false
                val banner = activity.banner
                val smallBannerLayout = binding.smallBannerLayout
                val adContainer = smallBannerLayout.adContainer
                val shimmerViewContainer = smallBannerLayout.shimmerViewContainer
                onResumeBanner(activity, banner, adContainer, shimmerViewContainer)
                // The container is shown and the shimmer hidden after onResumeBanner runs,
                // whatever that call did with them.
                show(smallBannerLayout.adContainer)
                hide(shimmerViewContainer)
                return
            }
        }
    }
}
