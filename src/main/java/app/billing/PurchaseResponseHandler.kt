/*
 * Receives Play Billing purchase updates and purchase-query results and syncs them into
 * MainViewModel. Purchase updates pass each purchase to handlePurchase with verification forced,
 * and any other outcome clears statusData. Query results are split by type, with 1 for
 * subscriptions and anything else for in-app as wired by BillingSetupListener. They either record
 * the returned orders and hand each purchase on, or, when the query returns nothing, drop the
 * stored orders of that kind and save.
 */
package app.billing

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.internal.ads.AdLogger

class PurchaseResponseHandler(private val repository: MainViewModel, private val type: Int) :
    PurchasesUpdatedListener, PurchasesResponseListener {
    /**
     * Purchases arriving from a purchase flow are always verified, hence the true passed below.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        AdLogger.log("PurchasesUpdatedListener ${billingResult.responseCode}, $purchases")
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                if (purchases != null) {
                    for (purchase in purchases) {
                        repository.handlePurchase(purchase, true)
                    }
                } else {
                    // An OK result with no list, a cancel and any error all reset statusData to an
                    // empty string.
                    repository.statusData.value = ""
                }
            }

            BillingResponseCode.USER_CANCELED -> {
                repository.statusData.value = ""
            }

            else -> {
                // Handle any other error codes.
                repository.statusData.value = ""
            }
        }
    }

    /**
     * The type only affects this callback, since onPurchasesUpdated ignores it.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        when (type) {
            1 -> {
                AdLogger.log("queryPurchases ${billingResult.responseCode} , $purchases")
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    if (purchases.isNotEmpty()) {
                        val orderList = ArrayList<OrderInfo>()
                        for (purchase in purchases) {
                            // orderId can be null, so it falls back to an empty string.
                            // packageName is passed on, but OrderInfo drops it.
                            val orderId = purchase.orderId ?: ""
                            val productIds = purchase.products
                            val purchaseToken = purchase.purchaseToken
                            val packageName =
                                purchase.packageName
                            orderList.add(OrderInfo(orderId,  productIds, purchaseToken, packageName ))
                        }
                        // Orders are recorded with addPurchases before any handlePurchase call.
                        repository.addPurchases(orderList)
                        // verifyInterval is in seconds and verifyPurchaseTime in milliseconds.
                        // Example: with an interval of 3600 and a last check 4,000,000 ms ago,
                        // 4,000,000 >= 3,600,000, so verification runs.
                        val needVerify = System.currentTimeMillis() - repository.verifyPurchaseTime >= repository.verifyInterval * 1000
                        for (purchase in purchases) {
                            repository.handlePurchase(purchase, needVerify)
                        }
                    } else {
                        // An empty subscription result removes every stored order whose first
                        // product id starts with "subs.". The filter builds a separate list first,
                        // so removeAll does not change the list while it is being scanned. Each
                        // stored order needs at least one product id, because first() throws on an
                        // empty list.
                        repository.purchasesData.value?.filter { it.productIds.first().startsWith("subs.") }?.let {
                            repository.purchasesData.value?.removeAll(it)
                        }
                        // The list is saved even when nothing was removed or purchasesData has no
                        // value.
                        repository.savePurchases()
                    }
                }
            }

            else -> {
                // Non-subscription branch that mirrors the one above, with the emptiness test
                // reversed.
                AdLogger.log("queryOldPurchases ${billingResult.responseCode} , $purchases")
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    if (purchases.isEmpty()) {
                        // Here the removal keeps subscription orders and drops every other stored
                        // order.
                        repository.purchasesData.value?.filter { !it.productIds.first().startsWith("subs.") }?.let {
                            repository.purchasesData.value?.removeAll(it)
                        }
                        repository.savePurchases()
                    } else {
                        val orderList = ArrayList<OrderInfo>()
                        for (purchase in purchases) {
                            val orderId = purchase.orderId ?: ""
                            val productIds = purchase.products
                            val purchaseToken = purchase.purchaseToken
                            val packageName =
                                purchase.packageName
                            orderList.add(OrderInfo(orderId, productIds, purchaseToken,  packageName ))
                        }
                        repository.addPurchases(orderList)
                        // Same time check as in the subscription branch, computed again for this
                        // query.
                        val needVerify = System.currentTimeMillis() - repository.verifyPurchaseTime >= repository.verifyInterval * 1000
                        for (purchase in purchases) {
                            repository.handlePurchase(purchase, needVerify)
                        }
                    }

                }
            }
        }
    }
}
