/*
 * Each class captures one ad object with a wait time, a completion callback and the activity. Its
 * invoke only forwards these to that ad's waiting show method and returns what that method
 * returns.
 */
package com.example.mobileads.adsmanager.scripts

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

/*
 * The waiting jobs the show helpers launch (launch(block = ...)) and keep as userWaitingJob, so a
 * screen that pauses can cancel the wait before anything is shown.
 */

class ShowAppOpenAdCoroutine(
    private val waitingTime: Long,
    private val appOpen: AppOpen,
    private val onShowAdCompletedAction: () -> Unit,
    private val activity: Activity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        appOpen.showAfterWaiting(waitingTime, onShowAdCompletedAction, activity)
}

class ShowInterstitialCoroutine(
    private val waitingTime: Long,
    private val interstitial: Interstitial,
    private val onShowAdCompletedAction: () -> Unit,
    private val activity: Activity,
    private val preLoadAd: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * The arguments go in a different order from the constructor's: activity and preLoadAd come
     * first, and waitingTime comes last.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        interstitial.showAfterWaiting(activity, preLoadAd, onShowAdCompletedAction, waitingTime)
}

class ShowRewardedInterstitialCoroutine(
    private val waitingTime: Long,
    private val rewardedInterstitial: RewardedInterstitial,
    private val onShowAdCompletedAction: () -> Unit,
    private val activity: Activity,
    private val showOnLoaded: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * This follows the same reordering as the interstitial: showOnLoaded goes second and
     * waitingTime goes last.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        rewardedInterstitial.showRewardedAfterWaiting(activity, showOnLoaded, onShowAdCompletedAction, waitingTime)
}
