/*
 * Sets the shared ADS_INITIALIZATION_COMPLETED flag when the Mobile Ads SDK reports initialization
 * complete, without looking at the adapter statuses it receives.
 */
package com.example.mobileads.helper

import com.example.mobileads.helper.AdmobApplicationClass.Companion.ADS_INITIALIZATION_COMPLETED
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdsInitializationListener : OnInitializationCompleteListener {

    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        ADS_INITIALIZATION_COMPLETED = true
    }
}
