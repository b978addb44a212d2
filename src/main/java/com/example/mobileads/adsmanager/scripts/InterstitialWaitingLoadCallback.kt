/*
 * Load callback that records the result on a given Interstitial, as loadInterstitial's own
 * callback does. On success it also attaches the full-screen listeners right away, using the
 * activity, action and preload flag given at construction, so the ad is ready to show without
 * further setup.
 */
package com.example.mobileads.adsmanager.scripts

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialWaitingLoadCallback(
    private val activity: Activity,
    private val interstitial: Interstitial,
    private val onShowAdCompletedAction: () -> Unit,
    private val preLoadAd: Boolean
): InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        interstitial.adState = 4
        interstitial.mInterstitialAd = null
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        interstitial.adState = 3
        interstitial.mInterstitialAd = interstitialAd
        interstitial.setInterstitialAdListeners(activity, preLoadAd, onShowAdCompletedAction)
    }
}

/** The name the show helpers use for this listener. */
typealias LoadInterstitialWithWaitingListener = InterstitialWaitingLoadCallback
