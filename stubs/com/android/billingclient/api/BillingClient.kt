// Stand-in for Google Play Billing (com.android.billingclient.api with its Kotlin extensions),
// which is not served. Only the members this app calls. There is no store behind it: the client
// connects at once and answers as for a user who bought nothing (no product details, purchases
// or history), and a purchase flow cannot start. Only test code may make it report purchases or
// product details, through BillingClient.testPurchases / testProductDetails; the app never sets them.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting

class BillingResult(val responseCode: Int) {
    override fun toString() = "BillingResult(responseCode=$responseCode)"
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)
    fun onBillingServiceDisconnected()
}

class BillingClient private constructor() {
    object BillingResponseCode {
        const val OK = 0
        const val ITEM_UNAVAILABLE = 4
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        fun enablePendingPurchases() = this
        /**
         * The listener is dropped, so onPurchasesUpdated is never called; the library keeps it and
         * reports each purchase flow's outcome to it.
         */
        fun setListener(listener: PurchasesUpdatedListener) = this
        /**
         * Builds with or without a listener or enablePendingPurchases; the library's build throws
         * when either is missing.
         */
        fun build() = BillingClient()
    }

    /**
     * The listener hears the result inside this call, before startConnection returns, while the
     * library reports it later, asynchronously.
     */
    fun startConnection(listener: BillingClientStateListener) =
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))

    /** No product can be bought here, so the flow never starts. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) =
        BillingResult(BillingResponseCode.ITEM_UNAVAILABLE)

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        /** Test hook: purchases that queryPurchasesAsync reports, by product type. */
        @VisibleForTesting
        @Volatile
        @JvmStatic
        var testPurchases: Map<String, List<Purchase>> = emptyMap()

        /** Test hook: product details that queryProductDetails reports for the ids asked for. */
        @VisibleForTesting
        @Volatile
        @JvmStatic
        var testProductDetails: List<ProductDetails> = emptyList()
    }
}

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams) =
    ProductDetailsResult(BillingResult(BillingClient.BillingResponseCode.OK),
        BillingClient.testProductDetails.filter { d -> params.productList.any { it.productId == d.productId } })

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams) =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), BillingClient.testPurchases[params.productType].orEmpty())

suspend fun BillingClient.queryPurchaseHistory(params: QueryPurchaseHistoryParams) =
    PurchaseHistoryResult(BillingResult(BillingClient.BillingResponseCode.OK), emptyList())

/**
 * Acknowledging records nothing: a purchase keeps its isAcknowledged value in later queries,
 * whereas the store then reports it acknowledged.
 */
suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    val owned = BillingClient.testPurchases.values.any { list -> list.any { it.purchaseToken == params.purchaseToken } }
    return BillingResult(if (owned) BillingClient.BillingResponseCode.OK else BillingClient.BillingResponseCode.ITEM_NOT_OWNED)
}

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)
class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)
class PurchaseHistoryResult(val billingResult: BillingResult, val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?)

/**
 * Fields are passed in directly and originalJson is never read; the library's Purchase takes the
 * JSON and a signature and reads each field from that JSON.
 */
class Purchase(
    val originalJson: String,
    val products: List<String>,
    val purchaseTime: Long,
    val purchaseState: Int,
    val isAcknowledged: Boolean,
    val purchaseToken: String
) {
    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class PurchaseHistoryRecord(val originalJson: String, val products: List<String>)

class ProductDetails(
    val productId: String,
    val name: String,
    val productType: String,
    val description: String,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    class OneTimePurchaseOfferDetails(val formattedPrice: String, val priceAmountMicros: Long, val priceCurrencyCode: String)
    class SubscriptionOfferDetails(
        val basePlanId: String, val offerId: String?, val offerTags: List<String>, val offerToken: String,
        val pricingPhases: PricingPhases
    )
    class PricingPhases(val pricingPhaseList: List<PricingPhase>)
    class PricingPhase(
        val priceAmountMicros: Long, val billingCycleCount: Int, val billingPeriod: String, val formattedPrice: String,
        val priceCurrencyCode: String, val recurrenceMode: Int
    )
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId = ""
            private var productType = ""
            fun setProductId(id: String) = apply { productId = id }
            fun setProductType(type: String) = apply { productType = type }
            /**
             * Builds with an empty id or type; the library's build rejects a product id or type
             * that was not set.
             */
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList: List<Product> = emptyList()
        fun setProductList(list: List<Product>) = apply { productList = list.toList() }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType = ""
        fun setProductType(type: String) = apply { productType = type }
        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchaseHistoryParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType = ""
        fun setProductType(type: String) = apply { productType = type }
        fun build() = QueryPurchaseHistoryParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken = ""
        fun setPurchaseToken(token: String) = apply { purchaseToken = token }
        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String?) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null
            fun setProductDetails(details: ProductDetails) = apply { productDetails = details }
            fun setOfferToken(token: String) = apply { offerToken = token }
            fun build() = ProductDetailsParams(checkNotNull(productDetails) { "productDetails is required" }, offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var list: List<ProductDetailsParams> = emptyList()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list.toList() }
        fun build() = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
