// Stand-in for billing-ktx's ProductDetailsResult (com.android.billingclient:billing-ktx is not served; billing 7.1.1 is).
package com.android.billingclient.api

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?,
)
