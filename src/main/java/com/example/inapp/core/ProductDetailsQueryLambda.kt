/*
 * Builds the held QueryProductDetailsParams builder anew on every call and runs the suspending
 * queryProductDetails extension on the billing client of the given GoogleBillingUpdated.
 */
package com.example.inapp.core

import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

@Suppress("EXPERIMENTAL_API_USAGE", "NAME_SHADOWING")
class ProductDetailsQueryLambda(
    private val updated: GoogleBillingUpdated,
    private val builder: QueryProductDetailsParams.Builder
) {
    suspend operator fun invoke() = updated.billingClient.queryProductDetails(
        builder.build()
    )


}
