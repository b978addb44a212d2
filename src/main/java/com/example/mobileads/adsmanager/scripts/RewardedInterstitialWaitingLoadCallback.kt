/*
 * Load callback that records the result on a given RewardedInterstitial and, on success, attaches
 * its full-screen listeners with the stored action at once. It does not change preLoadContext, so
 * reloading after dismissal follows whatever the last show call set.
 */
package com.example.mobileads.adsmanager.scripts

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardedInterstitialWaitingLoadCallback (
    private val interstitial: RewardedInterstitial,
    private val activity: AppCompatActivity,
    preLoadAd: Boolean,
    private val onShowAdCompletedAction: () -> Unit
) : RewardedInterstitialAdLoadCallback() {
    /**
     * Clearing the ad lets a later loadRewardedInterstitial call make a new request.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        interstitial.adState = 4
        interstitial.rewardedInterstitialAd = null
    }

    override fun onAdLoaded(p0: RewardedInterstitialAd) {
        interstitial.adState = 3
        interstitial.rewardedInterstitialAd = p0
        interstitial.setRewardedInterstitialAdListeners(
            onShowAdCompletedAction
        )
    }
}

/** The name the show helpers use for this listener. */
typealias LoadRewardedInterstitialWithWaitingListener = RewardedInterstitialWaitingLoadCallback
