// Stand-in for the Google Mobile Ads SDK initialization types (not served); see ../MobileAds.kt.
package com.google.android.gms.ads.initialization

/** The stand-in has no adapters to report on. */
class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
