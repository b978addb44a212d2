/*
 * Loads and shows a single app-open ad, tracking its progress in adState so later calls can decide
 * whether to wait, show, or just run the caller's follow-up action. loadAd and loadAdWithWaiting
 * both skip the request while one is loading or an ad is already held, and the waiting variant
 * shows the ad as soon as it arrives. setAdListeners is attached before each show because its
 * dismissal callback clears appOpenAd and the shared OTHER_AD_DISPLAYED flag. onResume and
 * showAfterWaiting wait a delay, then branch on adState.
 */
package com.example.mobileads.adsmanager.scripts

import android.app.Activity
import android.app.Dialog
import android.util.Log
import com.example.mobileads.helper.AdmobApplicationClass
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.elrodex.photo.frame.pic.editor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppOpen {
    /**
     * The held ad. While it is non-null, both load methods skip new requests. It is cleared only
     * on dismissal.
     */
    var appOpenAd: AppOpenAd? = null
    /**
     * showAfterWaiting only dismisses this dialog, and only while the activity is alive and the
     * dialog is showing.
     */
    var loadingDialog: Dialog? = null
    /**
     * Reset to false on dismissal and in showAfterWaiting's DISPLAYING_ERROR and DISMISSED
     * branches; nothing in this class sets it to true.
     */
    var requestedForAd = false
    /**
     * The follow-up for onResume. If it is null, onResume does nothing in any state.
     */
    var action: (() -> Unit)? = null
    /**
     * Set by the load and full-screen callbacks. LOADING blocks duplicate loads, and every value
     * selects a branch in onResume and showAfterWaiting.
     */
    var adState: AdState = AdState.NOT_LOADED


    var userWaitingJob: Job? = null


    var currentActivityRegisterCheck: String = ""

    /** Set by a screen that shows the app-open ad on its return to the app. */
    var isResumeInterstitial = false

    /** Nothing sets this; a screen reads it before showing the held ad on resume. */
    var adTimedOutByTime = false

    /**
     * A failed show keeps the ad, so this stays true until dismissal.
     */
    fun isAppOpenAdAvailable() = appOpenAd != null


    fun loadAd(activity: Activity) {
        // Example: a second call while the first request is pending finds LOADING and returns.
        // After LOAD_ERROR with no ad held, a new request is sent.
        if (AdState.LOADING != adState && appOpenAd == null) {

            adState = AdState.LOADING


            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                activity,
                activity.getString(R.string.app_open),
                request,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        appOpenAd = ad
                        adState = AdState.LOADED

                        Log.e("Ads", "AppOpen Loaded")
                    }

                    // appOpenAd stays null, so the next call may retry.
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        adState = AdState.LOAD_ERROR

                        Log.e("Ads", "AppOpen Loaded Failed")
                    }
                },
            )
        }
    }


    /**
     * Unlike loadAd, this shows the ad on arrival. If another full-screen ad is up, the action
     * runs at once and the ad is kept. If the app is inactive, neither happens and the ad waits in
     * LOADED.
     */
    fun loadAdWithWaiting(
        activity: Activity,
        onShowAdCompletedAction: () -> Unit
    ) {

        if (AdState.LOADING != adState && appOpenAd == null) {

            adState = AdState.LOADING

            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                activity,
                activity.getString(R.string.app_open),
                request,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        appOpenAd = ad
                        adState = AdState.LOADED

                        if (AdmobApplicationClass.OTHER_AD_DISPLAYED) {
                            onShowAdCompletedAction.invoke()
                        } else {
                            if (AdmobApplicationClass.isAppActive) {
                                setAdListeners(onShowAdCompletedAction)
                                ad.show(activity)
                            }
                        }
                    }

                    // The action is not run here; the LOAD_ERROR branches of onResume and
                    // showAfterWaiting run it later.
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        adState = AdState.LOAD_ERROR
                    }
                },
            )
        }
    }

    /**
     * Must be set before show(). Dismissal nulls appOpenAd so the load guard permits a fresh
     * request, and it clears OTHER_AD_DISPLAYED, which showing had set. The action runs on
     * dismissal and on a show failure.
     */
    fun setAdListeners(onShowAdCompletedAction: () -> Unit) {
        // Assignment replaces any earlier callback, so only the latest action runs. If no ad is
        // held, nothing is attached.
        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                requestedForAd = false
                AdmobApplicationClass.OTHER_AD_DISPLAYED = false
                adState = AdState.DISMISSED

                onShowAdCompletedAction.invoke()
            }

            // The ad is kept, so onResume's DISPLAYING_ERROR branch can try showing it again.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                adState = AdState.DISPLAYING_ERROR

                onShowAdCompletedAction.invoke()
            }

            override fun onAdShowedFullScreenContent() {
                adState = AdState.DISPLAYING
                AdmobApplicationClass.OTHER_AD_DISPLAYED = true
            }
        }
    }

    /**
     * Waits 2 seconds on the main thread, then acts on the current state. For example, if the
     * state is still LOADING after 2 s, the stored action runs without an ad. Each call creates a
     * new CoroutineScope with no parent, so the delay is not cancelled with the activity.
     */
    fun onResume(activity: Activity) {
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000L)

            when (adState) {
                // initial
                AdState.NOT_LOADED -> {
                    action?.let {
                        loadAdWithWaiting(activity,
                            it
                        )
                    }
                }

                // still loading
                AdState.LOADING -> {
                    action?.invoke()
                }

                // loaded
                AdState.LOADED -> {
                    // When the app is inactive nothing runs, and the ad stays LOADED for the next
                    // resume.
                    action?.let {
                        if (AdmobApplicationClass.isAppActive) {
                            if (!AdmobApplicationClass.OTHER_AD_DISPLAYED) {
                                setAdListeners(it)
                                appOpenAd?.show(activity)
                            } else {
                                it.invoke()
                            }
                        }
                    }
                }

                // loading error
                AdState.LOAD_ERROR -> {
                    action?.invoke()
                }

                // displaying error
                AdState.DISPLAYING_ERROR -> {
                    // Unlike LOADED, if another ad is showing, the action is not run here.
                    action?.let {
                        if (AdmobApplicationClass.isAppActive && !AdmobApplicationClass.OTHER_AD_DISPLAYED) {
                            setAdListeners(it)
                            appOpenAd?.show(activity)
                        }
                    }
                }

                // post dismissal
                AdState.DISMISSED -> {
                }

                // showing process
                AdState.DISPLAYING -> {
                }

                else -> {
                }
            }
        }
    }

    /**
     * The launched coroutine has no parent job, so it keeps running if the activity finishes
     * during waitingTime.
     */
    fun showAppOpenAd(
        waitingTime: Long,
        onShowAdCompletedAction: () -> Unit,
        activity: Activity
    ) {
        CoroutineScope(Dispatchers.Main).launch { showAfterWaiting(waitingTime, onShowAdCompletedAction, activity) }
    }

    suspend fun showAfterWaiting(
        waitingTime: Long,
        onShowAdCompletedAction: () -> Unit,
        activity: Activity
    ) {
        // For example, a waitingTime of 3000 gives a pending load 3 s before the state is read.
        // The dialog is closed before any branch runs.
        delay(waitingTime)

            loadingDialog?.let { dialog ->
                if (!activity.isFinishing && !activity.isDestroyed && dialog.isShowing) {
                    dialog.dismiss()
                }
            }


            // NOT_LOADED, DISMISSED and DISPLAYING leave the caller's action uncalled.
            when (adState) {

                AdState.NOT_LOADED -> {

                }

                AdState.LOADING -> {
                    onShowAdCompletedAction.invoke()
                }

                // loading error
                AdState.LOAD_ERROR -> {
                    onShowAdCompletedAction.invoke()
                }
                // loaded
                AdState.LOADED -> {
                    // When the app is inactive, the action is not run in either sub-branch.
                    if (AdmobApplicationClass.isAppActive) {
                        if (!AdmobApplicationClass.OTHER_AD_DISPLAYED) {
                            setAdListeners(onShowAdCompletedAction)
                            // The elvis branch runs only when appOpenAd is null, because show
                            // returns Unit.
                            appOpenAd?.show(activity)
                                ?: run {
                                    // no ad to show, continue right away
                                    onShowAdCompletedAction.invoke()
                                }
                        } else {
                            onShowAdCompletedAction.invoke()
                        }
                    }
                }

                // displaying error
                AdState.DISPLAYING_ERROR -> {
                    requestedForAd = false
                    onShowAdCompletedAction.invoke()
                }

                // post dismissal
                AdState.DISMISSED -> {

                    requestedForAd = false
                }

                // showing process
                AdState.DISPLAYING -> {

                }

                else -> {

                }
            }
    }
}
