/*
 * Resumes fetchProductDetailsInApp on a GoogleBillingUpdated: invokeSuspend stores the delivered
 * result, flags label and calls that function again with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.example.inapp.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchProductDetailsInAppContinuation(
    private val updated: GoogleBillingUpdated,
    continuation: Continuation<Any?>?
) :
    ContinuationImpl(continuation) {
    var result: Result<*>? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The re-entry passes null for the String? argument, so no product id travels with this
        // object.
        label = label or Int.MIN_VALUE
        // Resume the suspend function with this continuation
        @Suppress("UNCHECKED_CAST")
        return (GoogleBillingUpdated::fetchProductDetailsInApp as (GoogleBillingUpdated, String?, Continuation<Any?>) -> Any?)(
            updated, null, this
        )
    }
}
