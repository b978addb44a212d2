// Stand-in for the Google Mobile Ads native ad and its view (not served). The stand-in's
// AdLoader never fills, so no NativeAd is ever made here.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

/** The root of a native ad layout; the app points it at the views that show the ad's assets. */
class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    private var ad: NativeAd? = null

    fun setNativeAd(ad: NativeAd) {
        this.ad = ad
    }
}
