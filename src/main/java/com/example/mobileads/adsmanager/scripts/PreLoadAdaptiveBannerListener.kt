/*
 * A listener for preloaded banners that reacts to no ad event: every callback is empty, so loads,
 * failures and clicks have no side effects.
 */
package com.example.mobileads.adsmanager.scripts

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class PreLoadAdaptiveBannerListener() : AdListener() {
    override fun onAdImpression() {

    }

    override fun onAdClicked() {
    }

    override fun onAdLoaded() {
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
    }

    override fun onAdOpened() {
    }

    override fun onAdClosed() {
    }
}
