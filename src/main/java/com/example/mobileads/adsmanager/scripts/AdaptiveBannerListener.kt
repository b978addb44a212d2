/*
 * Swaps a loading shimmer for a newly loaded adaptive banner. When the ad loads and no app-open ad
 * is showing, the shared preloaded banner is paused and the given AdView replaces whatever the
 * container held. On failure, both the container and the shimmer are hidden.
 */
package com.example.mobileads.adsmanager.scripts

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.example.mobileads.helper.AdmobApplicationClass
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class AdaptiveBannerListener(
    private val frameLayout: FrameLayout,
    private val shimmerLayout: ShimmerFrameLayout,
    private val adView: AdView
) : AdListener() {
    override fun onAdImpression() {
    }

    override fun onAdClicked() {
    }

    override fun onAdLoaded() {

        // While an app-open ad is on screen, the loaded banner is not attached and the shimmer
        // stays visible.
        if (!AdmobApplicationClass.isShowingAppOpenAd) {
            Log.e("Ads", "PausePreLoadedBanner")
            AdmobApplicationClass.banner.bannerView?.pause()
            Log.e("Ads", "ShowingNewBannerAd")

            shimmerLayout.visibility = View.GONE
            frameLayout.let {
                it.visibility = View.VISIBLE
                it.removeAllViews()
                it.addView(adView)
            }
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        frameLayout.visibility = View.GONE
        shimmerLayout.visibility = View.GONE
    }

    override fun onAdOpened() {
    }

    override fun onAdClosed() {
    }
}

/** The name the show helpers use for this listener. */
typealias LoadAdaptiveBannerListener = AdaptiveBannerListener
