/*
 * When Mobile Ads initialization completes, this sets ADS_INITIALIZATION_COMPLETED first and then
 * starts the shared rewarded-interstitial preload for the held activity, so the flag is already
 * true when loading begins.
 */
package com.example.mobileads.helper

import android.app.Activity
import com.example.mobileads.helper.AdmobApplicationClass.Companion.ADS_INITIALIZATION_COMPLETED
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class RewardedInterstitialInitListener(private val activity: Activity) :
    OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        // Start preloading ads here!
        ADS_INITIALIZATION_COMPLETED = true
        AdmobApplicationClass.rewardedInterstitial.loadRewardedInterstitial(activity)
    }
}
