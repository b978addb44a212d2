package com.example.inapp.helpers

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord

/**
 * Product ids and what the store last reported for them; GoogleBillingUpdated fills the lists.
 */
object Constants {
    /** Subscriptions; GoogleBillingUpdated gives them 7, 30 and 365 day periods, in this order. */
    val SKU_LIST = listOf("pro_weekly", "pro_monthly", "pro_yearly")
    val SKU_LIST_IN_APP = listOf("pro_lifetime")

    val SUB_PRODUCT_DETAILS = ArrayList<ProductDetails>()
    val IN_APP_PRODUCT_DETAILS = ArrayList<ProductDetails>()
    val SUB_PURCHASED_PRODUCT_DETAILS = ArrayList<Purchase>()
    val IN_APP_PURCHASED_PRODUCT_DETAILS = ArrayList<Purchase>()
    val SUB_PURCHASED_HISTORY_PRODUCT_DETAILS = ArrayList<PurchaseHistoryRecord>()
    val IN_APP_PURCHASED_HISTORY_PRODUCT_DETAILS = ArrayList<PurchaseHistoryRecord>()

    /** No value until the store or the saved flag reports one. */
    val isProVersion = MutableLiveData<Boolean>()

    /** Set once product details and purchases have been fetched. */
    var proScreenReady = false
}
