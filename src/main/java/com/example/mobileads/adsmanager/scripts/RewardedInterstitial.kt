/*
 * Rewarded version of the interstitial flow: it loads one rewarded interstitial ad, tracks
 * progress in adState with the same codes, and shows the ad after a wait. After dismissal, the
 * caller's action runs only when a reward was earned, which the show callback or the reward
 * listener signals through rewardGranted. Whether to load the next ad after dismissal is carried
 * in preLoadContext, which showRewardedAfterWaiting sets before it attaches listeners.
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
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.elrodex.photo.frame.pic.editor.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class RewardedInterstitial {
    var adState: Int = 1
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    var action: (() -> Unit)? = null
    var loadingDialog: Dialog? = null
    var userWaitingJob: Job? = null
    /**
     * Set to true by a reward callback while the ad is on screen, and reset to false when
     * dismissal consumes it, so one reward releases the action once.
     */
    var rewardGranted: Boolean = false
    /**
     * Application context used to reload after dismissal, or null for no preload. It is read at
     * dismissal time, so the most recent show call decides.
     */
    private var preLoadContext: Context? = null

    fun loadRewardedInterstitial(context: Context) {
        if (rewardedInterstitialAd == null) {
            val adRequest = AdRequest.Builder().build()
            // Explicit handle on the outer instance, used inside the anonymous callback object.
            val thisRun = this@RewardedInterstitial
            adState = 2
            RewardedInterstitialAd.load(
                context,
                context.getString(R.string.rewarded_interstitial),
                adRequest,
                object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(p0: LoadAdError) {
                        thisRun.adState = 4
                        rewardedInterstitialAd = null
                    }

                    override fun onAdLoaded(p0: RewardedInterstitialAd) {
                        thisRun.adState = 3
                        rewardedInterstitialAd = p0
                    }
                }
            )
        }
    }

    fun setRewardedInterstitialAdListeners(
        onShowAdCompletedAction: () -> Unit
    ) {
        rewardedInterstitialAd?.let {
            it.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {}

                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                    adState = 5
                    onShowAdCompletedAction.invoke()
                }

                override fun onAdImpression() {
                    adState = 6
                }

                override fun onAdDismissedFullScreenContent() {
                    // The state, OTHER_AD_DISPLAYED and the ad are reset either way; the action
                    // runs only when a reward was earned.
                    adState = 9
                    AdmobApplicationClass.OTHER_AD_DISPLAYED = false
                    rewardedInterstitialAd = null
                    // Example: if the user closes the ad before the reward fires, rewardGranted is
                    // false, so the action is skipped and only the resets and the preload run.
                    if (rewardGranted) {
                        rewardGranted = false
                        onShowAdCompletedAction.invoke()
                    }
                    preLoadContext?.let { ctx -> loadRewardedInterstitial(ctx) }
                }

                override fun onAdShowedFullScreenContent() {
                    adState = 8
                    AdmobApplicationClass.OTHER_AD_DISPLAYED = true
                }
            }
        }
    }

    suspend fun showRewardedAfterWaiting(
        activity: Activity,
        preLoadAd: Boolean,
        onShowAdCompletedAction: () -> Unit,
        interval: Long
    ) {
        // Waits interval milliseconds, giving a load started earlier time to finish before adState
        // is read.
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
            2 -> {
                onShowAdCompletedAction.invoke()
            }

            3, 5 -> {
                // Set before the listeners are attached and before show, because the dismissal
                // callback reads it to decide whether to reload.
                preLoadContext = if (preLoadAd) activity.applicationContext else null
                setRewardedInterstitialAdListeners(onShowAdCompletedAction)
                rewardedInterstitialAd?.let {
                    // The lambda is the reward callback; it only marks the grant and leaves the
                    // action to the dismissal callback.
                    it.show(activity) {
                        rewardGranted = true
                    }
                } ?: run {
                    rewardGranted = false
                }
            }

            4 -> {
                onShowAdCompletedAction.invoke()
            }
        }
    }

}
