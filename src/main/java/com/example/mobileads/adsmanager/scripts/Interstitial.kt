/*
 * Loads and shows one interstitial ad, and tracks its progress in the integer adState, which the
 * load, full-screen and show paths all write. loadInterstitial stores the loaded ad.
 * showAfterWaiting waits an interval, closes any loading dialog, then either shows the ad or runs
 * the caller's action, depending on adState. Listeners are attached just before show, so that
 * dismissal or a failed show returns control through the action; dismissal can also start the next
 * load.
 */
package com.example.mobileads.adsmanager.scripts

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.example.mobileads.helper.AdmobApplicationClass
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.elrodex.photo.frame.pic.editor.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class Interstitial {
    companion object {
        /**
         * This flag lives in the companion object, so every instance shares it; it is set to true
         * whenever an interstitial's full-screen content is dismissed.
         */
        var discardDone: Boolean = false
    }

    /**
     * Starts at 1. Later values are 2 loading, 3 loaded, 4 load failed, 5 show failed, 6
     * impression, 8 shown and 9 dismissed.
     */
    var adState: Int = 1
    var mInterstitialAd: InterstitialAd? = null
    var action: (() -> Unit)? = null
    var loadingDialog: Dialog? = null
    var userWaitingJob: Job? = null

    fun loadInterstitial(context: Context) {
        if (mInterstitialAd == null) {
            val adRequest = AdRequest.Builder().build()
            adState = 2
            InterstitialAd.load(
                context.applicationContext,
                context.getString(R.string.interstitial),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        adState = 4
                        mInterstitialAd = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        adState = 3
                        mInterstitialAd = interstitialAd
                    }

                }
            )
        }
    }

    fun setInterstitialAdListeners(
        activity: Activity,
        preLoadAd: Boolean,
        onShowAdCompletedAction: () -> Unit
    ) {
        mInterstitialAd?.let {
            it.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {}

                // The ad is kept here rather than cleared, so state 5 lets a later
                // showAfterWaiting attach listeners and try the same ad again.
                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                    adState = 5
                    onShowAdCompletedAction.invoke()
                }

                override fun onAdImpression() {
                    adState = 6
                }

                override fun onAdDismissedFullScreenContent() {
                    discardDone = true
                    adState = 9
                    AdmobApplicationClass.OTHER_AD_DISPLAYED = false
                    onShowAdCompletedAction.invoke()
                    mInterstitialAd = null
                    if (preLoadAd) {
                        activity.applicationContext.let { loadInterstitial(it) }
                    }
                }

                override fun onAdShowedFullScreenContent() {
                    adState = 8
                    AdmobApplicationClass.OTHER_AD_DISPLAYED = true
                }
            }
        }
    }

    suspend fun showAfterWaiting(
        activity: Activity,
        preLoadAd: Boolean,
        onShowAdCompletedAction: () -> Unit,
        interval: Long
    ) {
        // Example: with interval 2000 and a load that finishes after 1500 ms, adState is 3 here
        // and the ad shows; if the load is still running, adState is 2 and the action runs with no
        // ad.
        delay(interval)
        loadingDialog?.let {
            if (!activity.isFinishing && !activity.isDestroyed) {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
        // 2 = loading, 3 = loaded, 4 = failed to load, 5 = failed to show
        when (adState) {
            // A request still in flight counts as a miss, so the caller continues without an ad.
            // States 1, 6, 8 and 9 match no branch, so neither a show nor the action happens.
            2 -> {
                onShowAdCompletedAction.invoke()
            }

            3, 5 -> {
                setInterstitialAdListeners(activity, preLoadAd, onShowAdCompletedAction)
                mInterstitialAd?.let {
                    // Any exception from show is caught and falls back to the action, so the
                    // caller still continues.
                    try {
                        it.show(activity)
                    } catch (e: Exception) {
                        onShowAdCompletedAction.invoke()
                    }
                } ?: onShowAdCompletedAction.invoke()
            }

            4 -> {
                onShowAdCompletedAction.invoke()
            }
        }
    }

}
