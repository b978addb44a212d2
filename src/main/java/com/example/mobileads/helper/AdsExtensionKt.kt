/*
 * Top-level helpers decide whether each ad placement runs, based on a present Activity, network
 * availability, the pro flag and whether the Mobile Ads SDK has finished initializing; they read
 * and write the shared flags and ad holders in AdmobApplicationClass's companion. When the SDK
 * isn't ready, the show helpers call MobileAds.initialize, whose callback sets
 * ADS_INITIALIZATION_COMPLETED, and skip the ad for that call. Full-screen formats either show a
 * cached ad with listeners built from the completion action, or show a loading dialog, start a
 * load and launch a Main-dispatcher coroutine bounded by a waiting time. The holder's action and
 * userWaitingJob fields carry that action and job, so the load listener and the coroutine work
 * with the same values. Banner and native helpers replace a shimmer placeholder with an ad view or
 * hide both views.
 */
package com.example.mobileads.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.example.mobileads.adsmanager.scripts.AdState
import com.example.mobileads.adsmanager.scripts.Banner
import com.example.mobileads.adsmanager.scripts.LoadAdaptiveBannerListener
import com.example.mobileads.adsmanager.scripts.LoadInterstitialWithWaitingListener
import com.example.mobileads.adsmanager.scripts.LoadRewardedInterstitialWithWaitingListener
import com.example.mobileads.adsmanager.scripts.Native
import com.example.mobileads.adsmanager.scripts.PreLoadAdaptiveBannerListener
import com.example.mobileads.adsmanager.scripts.RewardedInterstitialRewardListener
import com.example.mobileads.adsmanager.scripts.ShowAppOpenAdCoroutine
import com.example.mobileads.adsmanager.scripts.ShowInterstitialCoroutine
import com.example.mobileads.adsmanager.scripts.ShowRewardedInterstitialCoroutine
import com.example.mobileads.helper.AdmobApplicationClass.Companion.ADS_INITIALIZATION_COMPLETED
import com.example.mobileads.helper.AdmobApplicationClass.Companion.OTHER_AD_DISPLAYED
import com.example.mobileads.helper.AdmobApplicationClass.Companion.appOpen
import com.example.mobileads.helper.AdmobApplicationClass.Companion.interstitial
import com.example.mobileads.helper.AdmobApplicationClass.Companion.isAppActive
import com.example.mobileads.helper.AdmobApplicationClass.Companion.isProVersion
import com.example.mobileads.helper.AdmobApplicationClass.Companion.isShowingAppOpenAd
import com.example.mobileads.helper.AdmobApplicationClass.Companion.nativeForExitAndDiscard
import com.example.mobileads.helper.AdmobApplicationClass.Companion.rewardedInterstitial
import com.facebook.ads.AudienceNetworkAds
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.material.textview.MaterialTextView
import com.elrodex.photo.frame.pic.editor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds but does not show a non-cancelable, untitled dialog from R.layout.loading_dialog with a
 * transparent window background; callers show it only after checking that the activity isn't
 * finishing or destroyed. The !! throws if the layout has no MaterialTextView with id text.
 */
fun Activity.createLoadingDialog():Dialog {
    return Dialog(this).apply{
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.loading_dialog)
        findViewById<MaterialTextView>(R.id.text)!!.text="Processing...!"
    }
}

/**
 * A null receiver is a no-op, so callers can pass nullable frames straight in; GONE also frees the
 * layout space the view took.
 */
fun View?.hide() {
    this?.visibility = View.GONE
}

/**
 * On API 23 and up this reports true only if the active network has a Wi-Fi, cellular or Ethernet
 * transport; below that it uses the legacy connected flag. Only the transport is checked, not
 * whether the network actually reaches the internet.
 */
@SuppressLint("MissingPermission")
fun Activity.isNetworkAvailable():Boolean {
    // The cast is to a nullable type, so a missing service reaches the elvis operators below and
    // gives false instead of a crash.
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        return try {
            // A null active network or null capabilities falls through to false; for example, with
            // no active network in airplane mode the result is false.
            connectivityManager?.activeNetwork?.let { network ->
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                networkCapabilities?.run {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                }
            } ?: false
        } catch (e: Exception) {
            // Any exception from the connectivity calls, such as a SecurityException when the
            // network-state permission is absent, is treated as offline.
            false
        }
    } else {
        // activeNetworkInfo is deprecated on newer APIs, but it is the only path taken on devices
        // below API 23.
        @Suppress("DEPRECATION")
        return connectivityManager?.activeNetworkInfo?.isConnected ?: false
    }
}

/**
 * Preloads the app-open ad; a null activity or no network does nothing. If the SDK is already
 * initialized the load starts at once; otherwise the load starts only inside the initialization
 * callback, after the flag is set. Audience Network is initialized on both paths before loading.
 */
fun loadAppOpen(activity: Activity?) {
    if (activity != null && activity.isNetworkAvailable()) {
        if (ADS_INITIALIZATION_COMPLETED) {
            AudienceNetworkAds.initialize(activity)
            appOpen.loadAd(activity)
        }
        else{
            MobileAds.initialize(activity.application) {
                AudienceNetworkAds.initialize(activity)
                ADS_INITIALIZATION_COMPLETED = true
                appOpen.loadAd(activity)
            }
        }
    }
}

/**
 * Pauses the caller's banner and also the shared preloaded banner, because showAdaptiveBanner may
 * have attached either one to this screen's frame.
 */
fun onPauseBanner(banner: Banner?) {

    // Pause banner adaptive
    banner?.bannerView?.pause()
    AdmobApplicationClass.banner.bannerView?.pause()
}

/**
 * The caller's banner is resumed whenever an activity is given. When offline or pro, the ad frame
 * and shimmer are also collapsed so no empty slot stays on screen.
 */
fun onResumeBanner(activity: Activity?, banner: Banner?, frameLayout: FrameLayout, shimmerFrameLayout: ShimmerFrameLayout) {
    if (activity != null) {
        if (activity.isNetworkAvailable() && !isProVersion) {
            banner?.bannerView?.resume()
        } else {
            banner?.bannerView?.resume()
            frameLayout.hide()
            shimmerFrameLayout.hide()
        }
    }
}

fun ViewGroup?.show() {
    this?.visibility = View.VISIBLE
}

/**
 * Puts a banner into frameLayout: the caller's own AdView if it already has one; otherwise the
 * shared preloaded AdView while a fresh AdView loads for the caller. Both display paths are
 * skipped while an app-open ad is showing, and the shimmer stays up. A null activity, a pro user
 * or an uninitialized SDK hides the frame and shimmer. Unlike the other show helpers, this one
 * does not check the network.
 */
fun showAdaptiveBanner(
    activity: Activity?,
    banner: Banner?,
    frameLayout: FrameLayout,
    shimmerFrameLayout: ShimmerFrameLayout
) {

    // Show banner adaptive
    activity?.let {
        if (!isProVersion) {
            when(ADS_INITIALIZATION_COMPLETED) {
                true -> {
                    // One shared AdView is kept preloaded. It is created only when absent and uses
                    // the application context, so the same view can be moved between screens.
                    AdmobApplicationClass.banner.let {
                        if (it.bannerView == null) {
                            Log.e("Ads", "preLoadAdaptiveBanner")
                            it.bannerView = AdView(activity.applicationContext)
                            it.bannerView!!.adUnitId = activity.applicationContext.getString(R.string.banner)
                            it.bannerView!!.setAdSize(Banner.adSizeBanner(activity))
                            it.bannerView!!.loadAd(AdRequest.Builder().build())
                            it.bannerView!!.adListener = PreLoadAdaptiveBannerListener()
                        }
                    }
                    // A null banner skips display entirely, leaving frame and shimmer in their
                    // current state after the preload above.
                    banner?.let { currentBanner ->
                        currentBanner.bannerView?.let { adView ->
                            if(!isShowingAppOpenAd) {
                                adView.resume()
                                shimmerFrameLayout.hide()
                                frameLayout.show()
                                // Clearing the frame and then detaching the AdView from its old
                                // parent is required: addView throws IllegalStateException if the
                                // child still has a parent, which happens when the same view was
                                // shown on another screen.
                                frameLayout.removeAllViews()
                                if (adView.parent != null) {
                                    (adView.parent as ViewGroup).removeView(adView)
                                }
                                frameLayout.addView(adView)
                            }
                        } ?: run {
                            // First call for this banner: the shared preloaded view is shown at
                            // once if one exists, then the caller gets its own AdView. On later
                            // calls that AdView takes the first branch.
                            Log.e("Ads", "ShowingPreLoadAdaptiveBanner")
                            AdmobApplicationClass.banner.bannerView?.let { preAdView ->
                                if (!isShowingAppOpenAd) {
                                    preAdView.resume()
                                    shimmerFrameLayout.hide()
                                    frameLayout.show()
                                    frameLayout.removeAllViews()
                                    if (preAdView.parent != null) {
                                        (preAdView.parent as ViewGroup).removeView(preAdView)
                                    }
                                    frameLayout.addView(preAdView)
                                }
                            }
                            // Load a new ad for this banner
                            currentBanner.bannerView = AdView(activity.applicationContext)
                            currentBanner.bannerView!!.adUnitId = activity.applicationContext.getString(R.string.banner)
                            currentBanner.bannerView!!.setAdSize(Banner.adSizeBanner(activity))
                            currentBanner.bannerView!!.loadAd(AdRequest.Builder().build())
                            // The listener receives the frame, the shimmer and the new view, so it
                            // can act on them when the load finishes.
                            currentBanner.bannerView!!.adListener = LoadAdaptiveBannerListener(
                                frameLayout, shimmerFrameLayout, currentBanner.bannerView!!
                            )
                        }
                    }
                }
                false -> {
                    // Initialization starts in the background and the banner is skipped this time;
                    // a later call after the callback finishes takes the true branch.
                    MobileAds.initialize(activity.application) { ADS_INITIALIZATION_COMPLETED = true }
                    frameLayout.hide()
                    shimmerFrameLayout.hide()
                }
            }
        } else {
            frameLayout.hide()
            shimmerFrameLayout.hide()
        }
    } ?: run {
        frameLayout.hide()
        shimmerFrameLayout.hide()
    }
}

/**
 * The completion action runs at once when there is no activity, no network, a pro user or an
 * uninitialized SDK; the last case also starts initialization for later calls. Otherwise the
 * holder is marked as requested, and it either shows a cached ad or shows a loading dialog, starts
 * loadAdWithWaiting and launches ShowAppOpenAdCoroutine with waitingTime.
 */
fun showAppOpen(activity: Activity?, waitingTime: Long, onShowAdCompletedAction: () -> Unit) {
    activity?.let {
        when {
            it.isNetworkAvailable().not() || isProVersion -> onShowAdCompletedAction.invoke()

            ADS_INITIALIZATION_COMPLETED -> {
                appOpen.apply {
                    requestedForAd = true
                    when {
                        // An ad already on screen means nothing is done, so a second ad is not
                        // shown over the first.
                        adState == AdState.DISPLAYING -> {}
                        appOpenAd != null -> {
                            // Listeners are set before show() so the callbacks of this ad use this
                            // call's completion action.
                            if (isAppActive and OTHER_AD_DISPLAYED.not()) {
                                setAdListeners(onShowAdCompletedAction)
                                appOpenAd!!.show(it)
                            }
                        } else -> {
                            // A new dialog is created on each such call and stored on the shared
                            // holder, where code outside this function can reach it.
                            loadingDialog = activity.createLoadingDialog()
                            if (loadingDialog?.isShowing == false && !it.isFinishing && !it.isDestroyed) {
                                loadingDialog?.show()
                            }
                            // load a new ad
                            loadAdWithWaiting(it, onShowAdCompletedAction)
                            // The action and the job handle are kept on the holder so the load
                            // path and the waiting coroutine share them.
                            action = onShowAdCompletedAction
                            // CoroutineScope(Dispatchers.Main) creates a fresh scope not tied to
                            // the activity's lifecycle; the ShowAppOpenAdCoroutine object is
                            // passed as the suspend block.
                            userWaitingJob = CoroutineScope(Dispatchers.Main).launch(
                                block = ShowAppOpenAdCoroutine(waitingTime, this, onShowAdCompletedAction, activity)
                            )
                        }
                    }
                }
            }

            else -> {
                // The action runs now without waiting for initialization, so the user is not
                // blocked; only this ad is skipped.
                MobileAds.initialize(it.application) {
                    ADS_INITIALIZATION_COMPLETED = true
                }
                onShowAdCompletedAction.invoke()
            }
        }
    } ?: run { onShowAdCompletedAction.invoke() }
}

/**
 * Same flow as showAppOpen for the shared interstitial holder; backAction defaults to true and is
 * passed on to the listeners, the load listener and the waiting coroutine.
 */
fun showInterstitial(
    activity: Activity?,
    backAction: Boolean = true,
    waitingTime: Long,
    onShowAdCompletedAction: () -> Unit
) {
    activity?.let {
        when {
            it.isNetworkAvailable().not() || isProVersion -> {
                onShowAdCompletedAction.invoke()
            }
            ADS_INITIALIZATION_COMPLETED -> {

                interstitial.apply {
                    // Everything below is skipped while adState equals 8.
                    if (adState != 8) {
                        if (mInterstitialAd != null) {
                            if (isAppActive) {
                                setInterstitialAdListeners(activity, backAction, onShowAdCompletedAction)
                                mInterstitialAd!!.show(activity)
                            }
                        } else {
                            // Showing a dialog on a finishing or destroyed activity can throw
                            // WindowManager.BadTokenException, hence the guard.
                            loadingDialog = activity.createLoadingDialog()
                            loadingDialog?.apply {
                                if(!it.isFinishing && !it.isDestroyed) show()
                            }
                            if (mInterstitialAd == null) {
                                val adRequest: AdRequest = AdRequest.Builder().build()
                                adState = 2
                                // The load uses the application context, while the listener gets
                                // the activity, the holder, the action and backAction; the
                                // coroutine below gets waitingTime as its limit.
                                InterstitialAd.load(
                                    activity.applicationContext,
                                    activity.getString(R.string.interstitial),
                                    adRequest, LoadInterstitialWithWaitingListener(activity, this, onShowAdCompletedAction, backAction)
                                )
                            }
                            action = onShowAdCompletedAction
                            userWaitingJob = CoroutineScope(Dispatchers.Main).launch(
                                block = ShowInterstitialCoroutine(waitingTime, this, onShowAdCompletedAction, activity, backAction)
                            )
                        }
                    }
                }
            }
            else -> {
                MobileAds.initialize(it.application) {
                    ADS_INITIALIZATION_COMPLETED = true
                }
                onShowAdCompletedAction.invoke()
            }
        }
    } ?: run { onShowAdCompletedAction.invoke() }
}

/**
 * Worked example: clicks = 4 gives 4 % 2 == 0, so the interstitial is tried with a 4000 ms wait;
 * clicks = 3 gives 1 and runs the action at once.
 */
fun showInterstitialEven(
    activity: Activity?,
    clicks: Int,
    onShowAdCompletedAction: () -> Unit
) {
    // Show ad on even click number
    if(clicks % 2 == 0) {
        // backAction keeps its default of true.
        showInterstitial(
            activity = activity,
            waitingTime = 4000L,
            onShowAdCompletedAction = onShowAdCompletedAction
        )
    }else{
        onShowAdCompletedAction.invoke()
    }
}

/**
 * Kotlin's % takes the sign of the dividend: clicks = 5 gives 1 and tries the ad, but clicks = -3
 * gives -1, so negative odd counts run the action without an ad.
 */
fun showInterstitialOdd(
    activity: Activity?,
    clicks: Int,
    onShowAdCompletedAction: () -> Unit
) {
    // Show ad on odd click number
    if(clicks % 2 == 1) {
        showInterstitial(
            activity = activity,
            waitingTime = 4000L,
            onShowAdCompletedAction = onShowAdCompletedAction
        )
    }else{
        onShowAdCompletedAction.invoke()
    }
}

/**
 * Shows the shared nativeForExitAndDiscard ad in nativeFrame with the given layout, not forced and
 * with animation. In every other case the nullable frame and shimmer are hidden through the
 * null-safe hide. Unlike the full-screen helpers, there is no completion action to run.
 */
fun showNative(activity: Activity?, layout: Int, nativeFrame: FrameLayout?, nativeShimmer: ShimmerFrameLayout?) {
    activity?.let {
        // check if internet is available
        if (activity.isNetworkAvailable() and isProVersion.not()) {
            if(ADS_INITIALIZATION_COMPLETED) {
                nativeForExitAndDiscard.showNative(
                    activity = activity,
                    layout = layout,
                    nativeFrame = nativeFrame,
                    nativeShimmer = nativeShimmer,
                    needForceShow = false,
                    needAnimation = true
                )
            }
            else {
                MobileAds.initialize(it.application) {
                    ADS_INITIALIZATION_COMPLETED = true
                }
                nativeFrame.hide()
                nativeShimmer.hide()
            }

        } else {
            nativeFrame.hide()
            nativeShimmer.hide()
        }
    } ?: run {
        nativeFrame.hide()
        nativeShimmer.hide()
    }
}

/**
 * Uses the same checks as showNative, but shows the caller-supplied Native holder with the fixed
 * featured recycler layout and passes true and false as the two trailing flags.
 */
fun showRecyclerViewNative(
    activity: FragmentActivity?,
    native: Native,
    frameLayout: FrameLayout,
    shimmerFrameLayout: ShimmerFrameLayout,
) {
    activity?.let { activity ->
        // check if internet is available
        if (activity.isNetworkAvailable() and isProVersion.not()) {
            if (ADS_INITIALIZATION_COMPLETED) {
                native.showNative(activity, R.layout.featured_recycler_view_item_native_ad, frameLayout, shimmerFrameLayout, true, false)
            }
            else {
                MobileAds.initialize(activity.application) {
                    ADS_INITIALIZATION_COMPLETED = true
                }
                frameLayout.hide()
                shimmerFrameLayout.hide()
            }

        } else {
            frameLayout.hide()
            shimmerFrameLayout.hide()
        }
    } ?: run {
        frameLayout.hide()
        shimmerFrameLayout.hide()
    }
}

/**
 * Same flow as showInterstitial for the shared rewarded-interstitial holder, but with a fixed 5000
 * ms wait and no app-active check before showing a cached ad.
 */
fun showRewardedInterstitial(activity: AppCompatActivity?, action: () -> Unit, ) {
    val onShowAdCompletedAction = action

    activity?.let {
        when {
            it.isNetworkAvailable().not() || isProVersion -> {
                onShowAdCompletedAction.invoke()
            }

            ADS_INITIALIZATION_COMPLETED -> {
                rewardedInterstitial.apply {
                    when {
                        adState == 8 -> {}
                        rewardedInterstitialAd != null -> {
                            setRewardedInterstitialAdListeners(onShowAdCompletedAction)
                            // Listeners are attached before show(); the reward listener receives
                            // the holder.
                            rewardedInterstitialAd!!.show(it, RewardedInterstitialRewardListener(this))
                        } else -> {
                            // rewardGranted is reset before each fresh load, so the flag starts
                            // false for the new ad.
                            rewardGranted = false
                            loadingDialog = activity.createLoadingDialog()
                            if (!it.isFinishing && !it.isDestroyed) {
                                loadingDialog?.show()
                            }
                            // load a new ad
                            if (this.rewardedInterstitialAd == null) {
                                val adRequest = AdRequest.Builder().build()
                                adState = 2
                                RewardedInterstitialAd.load(
                                    activity,
                                    activity.getString(R.string.rewarded_interstitial),
                                    adRequest,
                                    LoadRewardedInterstitialWithWaitingListener(
                                        this,
                                        activity,
                                        false,
                                        onShowAdCompletedAction
                                    )
                                )
                            }
                            // this. is required here: inside apply, a bare action would resolve to
                            // this function's parameter, which shadows the holder's field.
                            this.action = onShowAdCompletedAction
                            // The coroutine is created with showOnLoaded = false and the same
                            // holder and action as the load listener.
                            userWaitingJob = CoroutineScope(Dispatchers.Main).launch(
                                block = ShowRewardedInterstitialCoroutine(
                                    5000L, this, onShowAdCompletedAction, activity, showOnLoaded = false
                                )
                            )
                        }
                    }
                }
            }
            else -> {
                MobileAds.initialize(it.application) {
                    ADS_INITIALIZATION_COMPLETED = true
                }
                onShowAdCompletedAction.invoke()
            }
        }
    } ?: run { onShowAdCompletedAction.invoke() }
}

/*
 * The same helpers in the other forms the app calls them in: with the activity as receiver, and
 * hide/isNetworkAvailable with the view or activity as argument.
 */
@JvmName("hideView")
fun hide(view: View?) = view.hide()

/**
 * Distinct JVM names are needed because each wrapper would otherwise compile to the same static
 * signature as the function it delegates to; for example, both hide forms take a single View.
 */
@JvmName("isNetworkAvailableFor")
fun isNetworkAvailable(activity: Activity) = activity.isNetworkAvailable()

/**
 * A null receiver is passed into loadAppOpen, which then does nothing.
 */
@JvmName("loadAppOpenFor")
fun Activity?.loadAppOpen() = loadAppOpen(this)

@JvmName("onResumeBannerFor")
fun Activity?.onResumeBanner(banner: Banner?, frameLayout: FrameLayout, shimmerFrameLayout: ShimmerFrameLayout) =
    onResumeBanner(this, banner, frameLayout, shimmerFrameLayout)

@JvmName("showAdaptiveBannerFor")
fun Activity?.showAdaptiveBanner(banner: Banner?, frameLayout: FrameLayout, shimmerFrameLayout: ShimmerFrameLayout) =
    showAdaptiveBanner(this, banner, frameLayout, shimmerFrameLayout)

@JvmName("showAppOpenFor")
fun Activity?.showAppOpen(waitingTime: Long, onShowAdCompletedAction: () -> Unit) =
    showAppOpen(this, waitingTime, onShowAdCompletedAction)

/**
 * Unlike showInterstitial, this form gives backAction no default, so callers must pass it.
 */
@JvmName("showInterstitialFor")
fun Activity?.showInterstitial(backAction: Boolean, waitingTime: Long, onShowAdCompletedAction: () -> Unit) =
    showInterstitial(this, backAction, waitingTime, onShowAdCompletedAction)

@JvmName("showInterstitialEvenFor")
fun Activity?.showInterstitialEven(clicks: Int, onShowAdCompletedAction: () -> Unit) =
    showInterstitialEven(this, clicks, onShowAdCompletedAction)

@JvmName("showInterstitialOddFor")
fun Activity?.showInterstitialOdd(clicks: Int, onShowAdCompletedAction: () -> Unit) =
    showInterstitialOdd(this, clicks, onShowAdCompletedAction)

@JvmName("showNativeFor")
fun Activity?.showNative(layout: Int, nativeFrame: FrameLayout?, nativeShimmer: ShimmerFrameLayout?) =
    showNative(this, layout, nativeFrame, nativeShimmer)

@JvmName("showRecyclerViewNativeFor")
fun FragmentActivity?.showRecyclerViewNative(native: Native, frameLayout: FrameLayout, shimmerFrameLayout: ShimmerFrameLayout) =
    showRecyclerViewNative(this, native, frameLayout, shimmerFrameLayout)

@JvmName("showRewardedInterstitialFor")
fun AppCompatActivity?.showRewardedInterstitial(action: () -> Unit) = showRewardedInterstitial(this, action)
