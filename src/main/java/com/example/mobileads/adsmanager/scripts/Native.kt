package com.example.mobileads.adsmanager.scripts

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.example.mobileads.helper.hide
import com.example.mobileads.helper.show
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.elrodex.photo.frame.pic.editor.R

/**
 * One native ad slot of the app. It holds at most one ad (preNativeAd, shared by the screens that
 * use this instance) and its state. A failed load hides the frame and shimmer.
 */
class Native {
    var preAdState: State = State.NotLoaded
    var preNativeAd: NativeAd? = null

    /**
     * Fetches an ad to hold for a later show. Does nothing while one is held.
     */
    fun preLoadNative(activity: Activity, onLoaded: () -> Unit, onFailed: () -> Unit) {
        if (preAdState != State.NotLoaded && preAdState != State.Failed) return
        requestAd(activity, { ad ->
            preNativeAd = ad
            preAdState = State.Loaded
            onLoaded()
        }) {
            preAdState = State.Failed
            onFailed()
        }
    }

    /**
     * Shows the held ad in nativeFrame, or loads one into it. needForceShow asks for a fresh ad of
     * this frame's own (as each list row needs) instead of the held one.
     */
    fun showNative(
        activity: Activity,
        layout: Int,
        nativeFrame: FrameLayout?,
        nativeShimmer: ShimmerFrameLayout?,
        needForceShow: Boolean,
        needAnimation: Boolean
    ) {
        val heldAd = preNativeAd
        if (!needForceShow && heldAd != null) {
            preAdState = State.ShowAd
            populateNativeAdView(activity, layout, heldAd, nativeFrame, nativeShimmer, needAnimation)
        } else {
            loadNative(activity, layout, nativeFrame, nativeShimmer, {}, {}, needForceShow, needAnimation)
        }
    }

    /**
     * Loads an ad and shows it in nativeFrame, the shimmer standing in until then. Unless
     * needForceShow (an ad of this frame's own), the ad is also held for later shows.
     */
    fun loadNative(
        activity: Activity,
        layout: Int,
        nativeFrame: FrameLayout?,
        nativeShimmer: ShimmerFrameLayout?,
        onLoaded: () -> Unit,
        onFailed: () -> Unit,
        needForceShow: Boolean,
        needAnimation: Boolean
    ) {
        nativeShimmer.show()
        requestAd(activity, { ad ->
            if (!needForceShow) {
                preNativeAd = ad
                preAdState = State.ShowAd
            }
            populateNativeAdView(activity, layout, ad, nativeFrame, nativeShimmer, needAnimation)
            onLoaded()
        }) {
            if (!needForceShow) preAdState = State.Failed
            nativeFrame.hide()
            nativeShimmer.hide()
            onFailed()
        }
    }

    private fun requestAd(activity: Activity, onLoaded: (NativeAd) -> Unit, onFailed: () -> Unit) {
        AdLoader.Builder(activity, activity.getString(R.string.native_ad))
            .forNativeAd { onLoaded(it) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) = onFailed()
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    companion object {
        /**
         * Inflates layout (with ad_headline, ad_body and ad_call_to_action) into a NativeAdView, fills
         * it from nativeAd and puts it in nativeFrame in place of the shimmer. A null ad hides both.
         */
        fun populateNativeAdView(
            activity: Activity,
            layout: Int,
            nativeAd: NativeAd?,
            nativeFrame: FrameLayout?,
            nativeShimmer: ShimmerFrameLayout?,
            needAnimation: Boolean = false
        ) {
            if (nativeAd == null) {
                nativeFrame.hide()
                nativeShimmer.hide()
                return
            }
            val adView = NativeAdView(activity)
            activity.layoutInflater.inflate(layout, adView, true)
            adView.headlineView = adView.findViewById<TextView>(R.id.ad_headline)?.apply { text = nativeAd.headline }
            adView.bodyView = adView.findViewById<TextView>(R.id.ad_body)?.apply { text = nativeAd.body }
            adView.callToActionView =
                adView.findViewById<TextView>(R.id.ad_call_to_action)?.apply { text = nativeAd.callToAction }
            adView.setNativeAd(nativeAd)
            nativeShimmer.hide()
            nativeFrame?.apply {
                removeAllViews()
                addView(adView)
                show()
                if (needAnimation) {
                    alpha = 0f
                    animate().alpha(1f).setDuration(300L)
                }
            }
        }
    }
}
