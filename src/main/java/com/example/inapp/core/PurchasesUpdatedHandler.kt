/*
 * Routes purchase updates from the billing client: each purchase gets its own GlobalScope
 * coroutine and goes to handlePurchaseInApp when its products include the first entry of
 * SKU_LIST_IN_APP, otherwise to handlePurchase.
 */
package com.example.inapp.core

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.example.inapp.helpers.Constants
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PurchasesUpdatedHandler(private val updated: GoogleBillingUpdated) {


    fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
        // A null list, or any response code other than OK, drops the update without handling
        // anything.
        if (list != null) {
            if (result.responseCode == BillingResponseCode.OK) {
                for (purchase in list) {

                    // Purchases are handled in separate coroutines, so their handling may overlap
                    // and finish in any order.
                    GlobalScope.launch {

                        // The first in-app product is handled as an in-app purchase, everything else as a subscription
                        val consumeResult =
                            purchase.products.contains(Constants.SKU_LIST_IN_APP[0])
                        if (consumeResult) {
                            updated.handlePurchaseInApp(purchase)
                        } else {
                            updated.handlePurchase(purchase)
                        }

                    }
                }
            }
        }
    }
}
