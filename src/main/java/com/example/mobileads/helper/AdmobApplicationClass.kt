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

        /*+++++++ Flags ++++++++++*/
        var ADS_INITIALIZATION_COMPLETED = false
        var OTHER_AD_DISPLAYED = false
        var isAppActive = true
        var isShowingAppOpenAd = false

        /*++++++++ is pro ++++++++*/
        var isProVersion = false

        /*+++++++ Native Ads List +++++++*/
        val nativeList = arrayListOf(Native(), Native());
        var nativeCounter = 0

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
