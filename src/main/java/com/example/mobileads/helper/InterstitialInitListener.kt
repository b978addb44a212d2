/*
 * When Mobile Ads initialization completes, this starts the shared interstitial preload for the
 * held activity and then sets ADS_INITIALIZATION_COMPLETED, so the flag becomes true only after
 * loadInterstitial returns.
 */
package com.example.mobileads.helper

import android.app.Activity
import com.example.mobileads.helper.AdmobApplicationClass.Companion.ADS_INITIALIZATION_COMPLETED
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class InterstitialInitListener(private val activity: Activity) :
    OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        // Start preloading ads here!
        AdmobApplicationClass.interstitial.loadInterstitial(activity)
        ADS_INITIALIZATION_COMPLETED = true
    }
}
