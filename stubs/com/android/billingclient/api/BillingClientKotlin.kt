// Stand-in for billing-ktx's suspend queryProductDetails (billing-ktx is not served): the served billing 7.1.1's
// queryProductDetailsAsync, resumed with its result.
@file:JvmName("BillingClientKotlinKt")

package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    suspendCancellableCoroutine { continuation ->
        queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (continuation.isActive) continuation.resume(ProductDetailsResult(billingResult, productDetailsList))
        }
    }
