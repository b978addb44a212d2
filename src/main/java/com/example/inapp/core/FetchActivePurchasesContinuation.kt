/*
 * Resumes fetchActivePurchases on a GoogleBillingUpdated: invokeSuspend stores the delivered
 * result, flags label and calls that function again with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.example.inapp.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("NAME_SHADOWING")
internal class FetchActivePurchasesContinuation(
    private val updated: GoogleBillingUpdated,
    continuation: Continuation<Any?>?
) :
    ContinuationImpl(continuation) {
    var savedUpdated: GoogleBillingUpdated? = null
    var result: Result<*>? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets only the sign bit and keeps the low bits, so label 1 becomes Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        // Resume the suspend function with this continuation
        @Suppress("UNCHECKED_CAST")
        return (GoogleBillingUpdated::fetchActivePurchases as (GoogleBillingUpdated, Continuation<Any?>) -> Any?)(
            updated, this
        )
    }
}
