/*
 * Sets the shared initialization-complete flag when the Google Mobile Ads SDK reports setup done;
 * the adapter statuses it passes are ignored.
 */
package com.example.mobileads.helper

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdmobApplicationInitializationListener: OnInitializationCompleteListener {

    override fun onInitializationComplete(status: InitializationStatus) {
        AdmobApplicationClass.ADS_INITIALIZATION_COMPLETED = true ;
    }

}
