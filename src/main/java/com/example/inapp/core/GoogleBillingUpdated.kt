/*
 * Wraps a Play Billing client that, when built, empties the shared product and purchase lists in
 * Constants and starts connecting in the background. Connection results go to
 * StartConnectionStateListener and purchase updates go to PurchasesUpdatedHandler; both get this
 * instance. The fetch methods query products and purchases and store the results in Constants
 * lists. Purchase queries also set Constants.isProVersion and acknowledge purchases.
 * lifeTimePurchase reads those same shared lists to start a purchase, so it only finds a product
 * after fetchProductDetailsInApp has stored that id.
 */
package com.example.inapp.core

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import com.example.inapp.helpers.Constants
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoogleBillingUpdated(private val context: Context) {

    /**
     * Counts every startConnection call and is never reset here, so it totals all attempts over
     * this instance's life.
     */
    var connectionCounter = 0

    /**
     * Each purchase update builds a new PurchasesUpdatedHandler around this instance, so the
     * handler keeps no state between callbacks. Play Billing requires enablePendingPurchases
     * before build().
     */
    val billingClient: BillingClient = BillingClient
        .newBuilder(context)
        .enablePendingPurchases()
        .setListener { result: BillingResult, purchases: List<Purchase>? -> PurchasesUpdatedHandler(this).onPurchasesUpdated(result, purchases) }
        .build()
    /**
     * The four lists are shared through Constants, so clearing them here drops results stored by
     * an earlier instance. The two purchase-history lists are not cleared here; only the history
     * fetches clear them.
     */
    init {
        Constants.IN_APP_PRODUCT_DETAILS.clear()
        Constants.SUB_PRODUCT_DETAILS.clear()
        Constants.IN_APP_PURCHASED_PRODUCT_DETAILS.clear()
        Constants.SUB_PURCHASED_PRODUCT_DETAILS.clear()

        // The scope is not tied to any lifecycle, and startConnection returns at once; the
        // connection result arrives later in the listener.
        CoroutineScope(Dispatchers.IO).launch {
            startConnection()
        }

    }

    /**
     * The counter goes up before the connection request, so a failed attempt is still counted.
     */
    fun startConnection() {
        Log.e("GoogleBilling", "startConnection")
        connectionCounter++
        billingClient.startConnection(StartConnectionStateListener(this))
    }


    /**
     * Formats epoch milliseconds in the device's default time zone and locale; the result is used
     * only in log lines.
     */
    private fun setTime(timeStamp: Long): String {
        val date = Date(timeStamp)
        val format = SimpleDateFormat("dd/MM/yyyy hh:mm:ss")
        val dateText = format.format(date)
        return dateText
    }


    /**
     * History runs first and finishes before the active-purchase query that sets the pro flag and
     * acknowledges purchases.
     */
    suspend fun fetchActivePurchases() {
        fetchPurchaseHistory()
        fetchPurchasedProducts()
    }

    suspend fun fetchActivePurchasesInApp() {
        fetchPurchaseHistoryInApp()
        fetchPurchasedProductsInApp()
    }


    /**
     * Queries a single subscription product. On OK, each returned ProductDetails is appended to
     * SUB_PRODUCT_DETAILS. Calling it twice for the same id appends the entry twice, because
     * nothing here removes duplicates. A non-OK code or a null list changes nothing and reports
     * nothing.
     */
    suspend fun fetchProductDetails(productId: String) {
        val productList = arrayListOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList)

        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(queryProductDetailsParams.build())
        }

        if (productDetailsResult.billingResult.responseCode == OK) {
            productDetailsResult.productDetailsList?.forEach { details ->
                synchronized(Constants.SUB_PRODUCT_DETAILS) {
                    Constants.SUB_PRODUCT_DETAILS.add(details)
                }
                logProductDetails(details)
            }
        }
    }

    /**
     * Same flow as fetchProductDetails, but for one-time products stored in
     * IN_APP_PRODUCT_DETAILS. lifeTimePurchase looks products up in that list.
     */
    suspend fun fetchProductDetailsInApp(productId: String) {
        val productList = arrayListOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList)

        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(queryProductDetailsParams.build())
        }

        if (productDetailsResult.billingResult.responseCode == OK) {
            productDetailsResult.productDetailsList?.forEach { details ->
                synchronized(Constants.IN_APP_PRODUCT_DETAILS) {
                    Constants.IN_APP_PRODUCT_DETAILS.add(details)
                }
                logProductDetails(details)
            }
        }
    }

    /**
     * Logs one-time offer prices when present. For subscriptions it logs every offer, with its
     * index, and every pricing phase of that offer.
     */
    private fun logProductDetails(details: ProductDetails) {
        Log.d("billing-v-6", "fetchProductDetails:productId ${details.productId}")
        Log.d("billing-v-6", "fetchProductDetails:name ${details.name}")
        Log.d("billing-v-6", "fetchProductDetails:productType ${details.productType}")
        Log.d("billing-v-6", "fetchProductDetails:description ${details.description}")
        details.oneTimePurchaseOfferDetails?.let { offer ->
            Log.d("billing-v-6", "fetchProductDetails:formattedPrice ${offer.formattedPrice}")
            Log.d("billing-v-6", "fetchProductDetails:priceAmountMicros ${offer.priceAmountMicros}")
            Log.d("billing-v-6", "fetchProductDetails:priceCurrencyCode ${offer.priceCurrencyCode}")
        }
        details.subscriptionOfferDetails?.forEachIndexed { index, item ->
            Log.d("billing-v-6", "fetchProductDetails:basePlanId $index ${item.basePlanId}")
            Log.d("billing-v-6", "fetchProductDetails:offerId $index ${item.offerId}")
            for (tag in item.offerTags) {
                Log.d("billing-v-6", "fetchProductDetails:offerTags $index $tag")
            }
            Log.d("billing-v-6", "fetchProductDetails:offerToken $index ${item.offerToken}")
            for (phase in item.pricingPhases.pricingPhaseList) {
                Log.d("billing-v-6", "fetchProductDetails:priceAmountMicros $index ${phase.priceAmountMicros}")
                Log.d("billing-v-6", "fetchProductDetails:billingCycleCount $index ${phase.billingCycleCount}")
                Log.d("billing-v-6", "fetchProductDetails:billingPeriod $index ${phase.billingPeriod}")
                Log.d("billing-v-6", "fetchProductDetails:formattedPrice $index ${phase.formattedPrice}")
                Log.d("billing-v-6", "fetchProductDetails:priceCurrencyCode $index ${phase.priceCurrencyCode}")
                Log.d("billing-v-6", "fetchProductDetails:recurrenceMode $index ${phase.recurrenceMode}")
            }
        }
    }


    /**
     * On OK the subscription history list is cleared and each record is only logged, so the list
     * is left empty. On a non-OK code the list keeps its earlier content.
     */
    private suspend fun fetchPurchaseHistory() {
        val queryHistoryParams =
            QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                .build()

        withContext(Dispatchers.IO) {
            val purchasesHistoryResult = billingClient.queryPurchaseHistory(queryHistoryParams)
            val responseCode = purchasesHistoryResult.billingResult.responseCode == OK

            if (responseCode) {
                Constants.SUB_PURCHASED_HISTORY_PRODUCT_DETAILS.clear()

                val subsPurchaseList = purchasesHistoryResult.purchaseHistoryRecordList
                if (!subsPurchaseList.isNullOrEmpty()) {
                    subsPurchaseList.forEach {
                        Log.d("billing-v-6", "fetchPurchaseHistory: ${it.originalJson}")

                    }
                }
            }
        }

    }
    /**
     * In-app counterpart of fetchPurchaseHistory. lifeTimePurchase reads the list it clears,
     * IN_APP_PURCHASED_HISTORY_PRODUCT_DETAILS.
     */
    private suspend fun fetchPurchaseHistoryInApp() {
        val queryHistoryParams =
            QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                .build()

        withContext(Dispatchers.IO) {
            val purchasesHistoryResult = billingClient.queryPurchaseHistory(queryHistoryParams)
            val responseCode = purchasesHistoryResult.billingResult.responseCode == OK

            if (responseCode) {
                Constants.IN_APP_PURCHASED_HISTORY_PRODUCT_DETAILS.clear()

                val inAppPurchaseList = purchasesHistoryResult.purchaseHistoryRecordList
                if (!inAppPurchaseList.isNullOrEmpty()) {
                    inAppPurchaseList.forEach {
                        Log.d("billing-v-6", "fetchPurchaseHistory: ${it.originalJson}")

                    }
                }
            }
        }

    }


    /**
     * Queries active subscriptions. Each one with products may set the pro flag, and each is then
     * passed to handlePurchase.
     */
    suspend fun fetchPurchasedProducts() {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS).build()

        withContext(Dispatchers.IO) {
            val purchases = billingClient.queryPurchasesAsync(queryPurchasesParams)

            // On failure the pro flag is left unchanged, neither set nor cleared.
            if (purchases.billingResult.responseCode != OK) {
                return@withContext
            }

            for (purchase in purchases.purchasesList) {
                Log.d("billing-v-6", "purchase Products: ${purchase.originalJson}")

                if (purchase.products.isNotEmpty()) {
                    // The period is chosen only from the first product id. SKU_LIST entries 0, 1
                    // and 2 map to 7, 30 and 365 days. Any other id gets 1 ms.
                    val cronetTime = purchase.purchaseTime
                    val currenTime: Long = System.currentTimeMillis()
                    val slot: Long
                    slot = when (purchase.products[0]) {
                        Constants.SKU_LIST[0] -> 7.days.inWholeMilliseconds
                        Constants.SKU_LIST[1] -> 30.days.inWholeMilliseconds
                        Constants.SKU_LIST[2] -> 365.days.inWholeMilliseconds
                        else -> 1L
                    }

                    // Next renewal point of the subscription period
                    val checkerTime = currenTime + (slot - (currenTime - cronetTime) % slot)
                    // Example with a 7-day slot, bought on day 0, now day 10: 10 % 7 = 3, then 7 -
                    // 3 = 4, so checkerTime is day 14. The remainder is always below slot, so
                    // checkerTime is at least 1 ms after currenTime. The test below therefore
                    // mostly depends on purchaseState.
                    Log.d("billing-v-6", "checkerTime = ${setTime(checkerTime)}")
                    Log.d(
                        "billing-v-6",
                        "purchaseTime = ${setTime(purchase.purchaseTime)}"
                    )
                    Log.d("billing-v-6", "currentTime = ${setTime(System.currentTimeMillis())}")
                    // A purchase that has products but is not PURCHASED posts nothing, so an
                    // earlier true value stays.
                    if(purchase.purchaseState == Purchase.PurchaseState.PURCHASED && checkerTime > System.currentTimeMillis()){
                        Constants.isProVersion.postValue(true)
                        Log.d(
                            "billing-v-6",
                            "isProVersion = ${Constants.isProVersion.value ?: false}"
                        )
                    }
                }else {
                    // Only a purchase with an empty products list turns the flag off.
                    Constants.isProVersion.postValue(false)
                }

                // Runs for every returned purchase, whatever the outcome above; handlePurchase
                // does its own state checks.
                handlePurchase(purchase)
            }
        }
    }
    /**
     * Any purchased in-app product turns the pro flag on. This method never turns it off.
     */
    suspend fun fetchPurchasedProductsInApp() {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP).build()

        withContext(Dispatchers.IO) {
            val purchases = billingClient.queryPurchasesAsync(queryPurchasesParams)

            if (purchases.billingResult.responseCode != OK) {
                return@withContext
            }

            for (purchase in purchases.purchasesList) {

                Log.d("billing-v-6", "purchase Products: ${purchase.originalJson}")
                if (purchase.products.isNotEmpty() && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) Constants.isProVersion.postValue(true)
                handlePurchaseInApp(purchase)
            }
        }
    }


    /**
     * Acknowledges a subscription purchase. On success it sets the pro flag and appends the
     * purchase to SUB_PURCHASED_PRODUCT_DETAILS. Purchases that were already acknowledged return
     * early and are never added, so the list holds only purchases acknowledged by this instance. A
     * failed acknowledgement changes nothing.
     */
    suspend fun handlePurchase(purchase: Purchase) {


        // Only purchased, not yet acknowledged purchases are acknowledged.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        if (purchase.isAcknowledged) return


        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(
            purchase.purchaseToken).build()

        withContext(Dispatchers.IO) {

            val ackPurchaseResult = billingClient.acknowledgePurchase(acknowledgePurchaseParams)
            val responseCode = ackPurchaseResult.responseCode == OK
            if (responseCode) {
                // Acknowledgement was successful.
                Log.d("billing-v-6", "purchase Products: ${purchase.originalJson}")
                Constants.isProVersion.postValue(true)
                Constants.SUB_PURCHASED_PRODUCT_DETAILS.add(purchase)


            }


        }
    }

    /**
     * In-app version of handlePurchase. It feeds IN_APP_PURCHASED_PRODUCT_DETAILS, which
     * lifeTimePurchase checks, so only purchases acknowledged by this instance count there.
     */
    suspend fun handlePurchaseInApp(purchase: Purchase) {
        // Only purchased, not yet acknowledged purchases are acknowledged.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        if (purchase.isAcknowledged) return


        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(
            purchase.purchaseToken).build()

        withContext(Dispatchers.IO) {

            val ackPurchaseResult = billingClient.acknowledgePurchase(acknowledgePurchaseParams)
            val responseCode = ackPurchaseResult.responseCode == OK
            if (responseCode) {
                // Acknowledgement was successful.
                Log.d("billing-v-6", "purchase Products: ${purchase.originalJson}")
                Constants.isProVersion.postValue(true)
                Constants.IN_APP_PURCHASED_PRODUCT_DETAILS.add(purchase)

            }


        }
    }


    /**
     * Starts the purchase flow for one in-app id. The id must already be in
     * IN_APP_PRODUCT_DETAILS, or a toast is shown and nothing else happens. The purchase result
     * arrives later through the billingClient listener, not here.
     */
    fun lifeTimePurchase(
        activity: FragmentActivity,
        itemSKU: String
    ) {
        fun getProductDetails(skuInput: String): ProductDetails? {
            // Reads the shared list without the lock used by the fetches.
            val tempList = Constants.IN_APP_PRODUCT_DETAILS
            return tempList.find { it.productId == skuInput }
        }

        fun isPurchased(skuInput: String): Boolean {

            val purchased = Constants.IN_APP_PURCHASED_PRODUCT_DETAILS

            return purchased.any { purchase ->
                purchase.products.contains(skuInput)
            }
        }

        fun purchaseHistory(skuInput: String): Boolean {

            val purchasedHistory = Constants.IN_APP_PURCHASED_HISTORY_PRODUCT_DETAILS

            return purchasedHistory.any { purchase ->
                purchase.products.contains(skuInput)
            }
        }


        // A missing id usually means fetchProductDetailsInApp for it has not yet finished with OK.
        val productDetails = getProductDetails(itemSKU) ?: run {
            showToast(context, "SKU not valid")
            return
        }

        // The purchase is blocked only when the id is in both the acknowledged list and the
        // history list. If either list lacks it, the flow is launched.
        if (isPurchased(itemSKU)) {
            if (purchaseHistory(itemSKU)) {

                showToast(context,"Already Purchased!")
                return
            }

        }


        val offerDetails = productDetails.subscriptionOfferDetails
        // An offer token is set only when subscription offers exist and the type is "inapp". Every
        // other case, including a null offer list, builds the params without a token.
        val productDetailsParams = when (offerDetails) {
            null -> BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
            else -> {
                if (offerDetails.isNotEmpty() && productDetails.productType == "inapp")
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerDetails[0].offerToken)
                        .build()
                else BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            }

        }


        val prodDetailsList = listOf(productDetailsParams) // is always a single-element, and we use index 0
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(prodDetailsList).build()


        // Only a failure to launch is reported. A user cancelling inside the flow shows up in the
        // purchase listener instead.
        val responseCode = billingClient.launchBillingFlow(activity, flowParams).responseCode
        if(responseCode != BillingClient.BillingResponseCode.OK) showToast(context,"Billing Launch Failed")

    }


}

/**
 * Shows a short toast with the given context; it is shared by every message in this file.
 */
fun showToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
