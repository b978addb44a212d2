// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served.
// Only the members this app calls. Initialization and the ad inspector answer on the main
// thread; every ad load reports "no fill" through its callback, so no ad is ever shown.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.rewarded.RewardItem

internal fun onMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/** Answers a load request the way the SDK does when no ad is available. */
internal fun reportNoFill(onFailed: (LoadAdError) -> Unit) =
    onMain { onFailed(LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN)) }

object MobileAds {
    const val ERROR_DOMAIN = "com.google.android.gms.ads"
    var requestConfiguration: RequestConfiguration = RequestConfiguration.Builder().build()
        private set

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) =
        onMain { listener.onInitializationComplete(InitializationStatus()) }

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }

    /** There is no inspector here: the listener hears at once that it closed with an error. */
    @JvmStatic
    fun openAdInspector(context: Context, listener: OnAdInspectorClosedListener) =
        onMain { listener.onAdInspectorClosed(AdInspectorError(0, "Ad inspector is not available.", ERROR_DOMAIN)) }
}

fun interface OnAdInspectorClosedListener {
    fun onAdInspectorClosed(error: AdInspectorError?)
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "AdError(code=$code, message=$message, domain=$domain)"
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {
    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

class AdInspectorError(code: Int, message: String, domain: String) : AdError(code, message, domain)

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()
        fun setTestDeviceIds(ids: List<String>) = apply { testDeviceIds = ids.toList() }
        fun build() = RequestConfiguration(testDeviceIds)
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        /** The stand-in's anchored banner is the given width and the standard 50 dp high. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

/** Base of the full-screen ads' load callbacks. */
abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

/** A banner slot: a view that stays empty, since its load reports no fill to adListener. */
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    private var size: AdSize? = null

    fun setAdSize(size: AdSize) {
        this.size = size
    }

    fun loadAd(request: AdRequest) = reportNoFill { adListener?.onAdFailedToLoad(it) }

    fun pause() {}

    fun resume() {}
}

/** Loads native ads; each load reports no fill to the ad listener. */
class AdLoader private constructor(private val adListener: AdListener?) {
    fun loadAd(request: AdRequest) = reportNoFill { adListener?.onAdFailedToLoad(it) }

    class Builder(context: Context, adUnitId: String) {
        private var adListener: AdListener? = null
        fun forNativeAd(listener: com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener) = this
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        fun build() = AdLoader(adListener)
    }
}
