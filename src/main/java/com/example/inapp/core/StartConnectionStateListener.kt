/*
 * Reacts to billing connection state: a disconnect triggers a reconnect while connectionCounter is
 * below 3, and a successful setup empties the cached detail lists, then fetches product details
 * and active purchases in one coroutine before setting Constants.proScreenReady.
 */
package com.example.inapp.core

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.example.inapp.helpers.Constants
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StartConnectionStateListener(private val updated: GoogleBillingUpdated) : BillingClientStateListener{
    override fun onBillingServiceDisconnected() {
        // With the counter at 0, 1 or 2 a reconnect is tried; at 3 or more nothing happens, and
        // this method never changes the counter.
        if (updated.connectionCounter < 3) {
            updated.startConnection()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingResponseCode.OK) {


            // Clearing first stops entries from an earlier setup mixing with the fresh fetch.
            Constants.IN_APP_PRODUCT_DETAILS.clear()
            Constants.SUB_PRODUCT_DETAILS.clear()
            Constants.IN_APP_PURCHASED_PRODUCT_DETAILS.clear()
            Constants.SUB_PURCHASED_PRODUCT_DETAILS.clear()
            // The BillingClient is ready.
            GlobalScope.launch {
                // Each fetch is awaited in turn: all SKU_LIST ids, then SKU_LIST_IN_APP ids, then
                // both purchase queries; the completion handler runs even if this block throws or
                // is cancelled.
                for (productId in Constants.SKU_LIST) {
                    updated.fetchProductDetails(productId)
                }
                for (productId in Constants.SKU_LIST_IN_APP) {
                    updated.fetchProductDetailsInApp(productId)
                }

                // You can now start getting the purchases
                updated.fetchActivePurchases()
                updated.fetchActivePurchasesInApp()
            }.invokeOnCompletion {
                // Once fetching has finished, you can set the UI
                Constants.proScreenReady = true
            }

        }



    }
}
