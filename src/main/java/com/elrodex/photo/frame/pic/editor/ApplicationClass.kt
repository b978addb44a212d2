/*
 * Sets up the process at startup: registers the injected AppObserver for process and activity
 * lifecycle events, enables vector drawables from resources, and ties the pro-purchase flag to
 * BillingDataStore. Changes to Constants.isProVersion are written to the store on the IO
 * dispatcher. Values read back from the store are copied into the ads and in-app helper flags and
 * LiveData. Both observers use observeForever and are never removed, so they last as long as the
 * process. An exception anywhere in setup is logged and swallowed, and the steps after it do not
 * run.
 */
package com.elrodex.photo.frame.pic.editor

import android.app.Application
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.asLiveData
import com.example.inapp.core.GoogleBillingUpdated
import com.example.inapp.helpers.Constants
import com.example.inapp.helpers.InAppDataStore
import com.example.inapp.repo.datastore.BillingDataStore
import com.example.mobileads.helper.AdmobApplicationClass
import com.elrodex.photo.frame.pic.editor.utils.AppObserver
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltAndroidApp

class ApplicationClass : Hilt_ApplicationClass(),
    LifecycleObserver {

    @Inject
    lateinit var billingDataStore: BillingDataStore

    @Inject lateinit var billing: GoogleBillingUpdated

    @Inject
    lateinit var appObserver: AppObserver

    override fun onCreate() {
        super.onCreate()
        try {
            ProcessLifecycleOwner.get().lifecycle.addObserver(appObserver)
            registerActivityLifecycleCallbacks(appObserver)
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
            // Persist every change of the pro flag to the billing data store
            Constants.isProVersion.observeForever { isProValue ->
                CoroutineScope(Dispatchers.IO).launch {
                    // The read observer below also sets Constants.isProVersion, so each stored
                    // value triggers this observer and is written back once more.
                    billingDataStore.writeIsPro(isProValue)
                }
            }
            // Propagate the stored pro flag to the ads and in-app helpers
            billingDataStore.readIsPro().asLiveData()
                .observeForever { isProVersionValue ->
                    Constants.isProVersion.value = isProVersionValue
                    AdmobApplicationClass.isProVersion = isProVersionValue
                    InAppDataStore.IS_PRO_VERSION_PURCHASED = isProVersionValue
                    InAppDataStore.IS_REMOVE_ADS_PURCHASED = isProVersionValue
                    InAppDataStore.IS_IN_APP_ASSETS_PURCHASED = isProVersionValue
                    InAppDataStore.isProVersionPurchases.postValue(isProVersionValue)

                }
        } catch (e: Exception) {
            Log.e("error", "onCreate: ${e.printStackTrace()}")
        }

    }


    companion object {
        @JvmField
        var isAdWatch: Boolean = false
        @JvmField
        var isFromRewarded: String = ""
        @JvmField
        var stickerRewardedAd = false
    }
}
