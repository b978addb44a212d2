/*
 * Holds process-wide purchase flags in a companion object: plain booleans for direct reads, plus
 * MutableLiveData holders that observers can watch, all starting false.
 */
package com.example.inapp.helpers

import androidx.lifecycle.MutableLiveData

class InAppDataStore {
    companion object {
        @JvmField
        var IS_REMOVE_ADS_PURCHASED = false
        @JvmField
        var IS_PRO_VERSION_PURCHASED = false
        @JvmField
        var IS_IN_APP_ASSETS_PURCHASED = false
        @JvmField
        val isAnyProductPurchased = MutableLiveData<Boolean>(false)
        @JvmField
        val isProVersionPurchases = MutableLiveData<Boolean>(false)

        @JvmField
        var isNeedHomeUpdated = false
    }
}
