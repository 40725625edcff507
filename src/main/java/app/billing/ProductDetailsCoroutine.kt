/*
 * Fetches Play Billing product details with the suspending queryProductDetails extension, one
 * query per product type, awaiting each in turn. The subscription query is built only when the
 * owner supports subscriptions, while the in-app query for owner.inAppProductId always runs. The
 * returned list therefore holds one or two results, with the subscription result first when
 * present.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

internal class ProductDetailsCoroutine(private val owner: MainViewModel) {
    suspend operator fun invoke(): MutableList<ProductDetailsResult> {

        val deferredList = mutableListOf<ProductDetailsResult>()
        if (owner.supportSubscriptions) {
            val skuProductList = mutableListOf<QueryProductDetailsParams.Product>()

            // Only the single fixed subscription id is requested.
            arrayListOf("subs.remove_ads").forEach { skuProduct ->
                val product = QueryProductDetailsParams.Product.newBuilder().setProductId(skuProduct).setProductType(
                    BillingClient.ProductType.SUBS).build()
                skuProductList.add(product)
            }

            val productList = QueryProductDetailsParams.newBuilder().setProductList(skuProductList).build()
            // Suspends until Billing answers, and the finished result is stored rather than a
            // pending one.
            deferredList.add(owner.billingClient.queryProductDetails(productList))
        }

        val skuProductList = mutableListOf<QueryProductDetailsParams.Product>()

        arrayListOf(owner.inAppProductId).forEach { skuProduct ->
            val product = QueryProductDetailsParams.Product.newBuilder().setProductId(skuProduct).setProductType(
                BillingClient.ProductType.INAPP).build()
            skuProductList.add(product)
        }

        val productList = QueryProductDetailsParams.newBuilder().setProductList(skuProductList).build()
        // Errors are not checked here, because each result carries its own BillingResult for the
        // caller to inspect.
        deferredList.add(owner.billingClient.queryProductDetails(productList))
        return deferredList
    }
}
