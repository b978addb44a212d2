package com.example.mobileads.helper

import android.util.Log

import com.example.mobileads.adsmanager.scripts.AppOpen
import com.example.mobileads.adsmanager.scripts.Banner
import com.example.mobileads.adsmanager.scripts.Interstitial
import com.example.mobileads.adsmanager.scripts.Native
import com.example.mobileads.adsmanager.scripts.RewardedInterstitial

class AdmobApplicationClass {

    companion object {
        /*+++++++ Class References ++++++++++*/
        val appOpen = AppOpen()
        val interstitial = Interstitial()
        val rewardedInterstitial = RewardedInterstitial()
        val banner = Banner()
        val native = Native()
        /**
         * This is its own instance, so exit and discard screens keep their own ad state.
         */
        val nativeForExitAndDiscard = Native()
        /** The app reads native under this name too. */
        val native_ get() = native

        /*+++++++ Flags ++++++++++*/
        var ADS_INITIALIZATION_COMPLETED = false
        var OTHER_AD_DISPLAYED = false
        var isAppActive = true
        var isShowingAppOpenAd = false
        var isReturnFromPurchaseScreen = false

        /** How long the splash waits on a return to the app before it shows the app-open ad. */
        var APP_OPEN_AD_BACK_COUNT_TIME = 2000L

        /*++++++++ is pro ++++++++*/
        var isProVersion = false

        /*+++++++ Native Ads List +++++++*/
        val nativeList = arrayListOf(Native(), Native());
        var nativeCounter = 0

        /** The app reads getNativeAd() as this property. */
        @get:JvmName("nextNativeAd")
        val nativeAd: Native get() = getNativeAd()

        fun getNativeAd(): Native {
            Log.d("Robin", "getNativeAd: ${nativeCounter}")
            val nativeAd = nativeList[nativeCounter]
            // Alternates between the two pooled ads: index 0, 1, 0, 1. The modulus is tied to
            // nativeList holding two entries, so a larger list leaves its extra entries unused.
            nativeCounter = (nativeCounter + 1) % 2
            return nativeAd
        }
    }
}
