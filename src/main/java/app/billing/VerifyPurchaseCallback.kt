/*
 * Interprets a server verification reply for one purchase and reports a verdict through callback:
 * 1 for valid, 0 for invalid and 2 for pending. A 200 reply is parsed as JSON and checked against
 * either the subscription fields or the one-time purchase fields. The purchase is acknowledged
 * through MainViewModel when acknowledgementState is falsy. Any other status falls back to the
 * purchase's local state.
 */
package app.billing

import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.ads.AdLogger
import org.json.JSONObject

internal class VerifyPurchaseCallback(private val isSubscriptions: Boolean, private val callback : (Int) -> Unit, private val billingManager: MainViewModel, private val purchase: Purchase) : Function2<Int , String, Unit> {
    override fun invoke(status: Int, result: String) {
        AdLogger.log("verifyPurchase $status $result")
        if (status == 200) {
            try {
                val jsonResult = JSONObject(result)
                if (isSubscriptions) {
                    // A missing key makes opt return null, which ends with verdict 0. Comparing
                    // with toString lets numeric and string values match alike.
                    val paymentState = jsonResult.opt("paymentState") ?: return callback(0)
                    if (paymentState.toString() == "1" || paymentState.toString() == "2") {
                        val ackStatus = jsonResult.opt("acknowledgementState")
                        if (with(billingManager) { ackStatus.falsy() }) {
                            billingManager.acknowledgePurchase(purchase, null)
                        }
                        callback(1)
                    } else {
                        callback(0)
                    }
                } else {
                    // One-time purchases count as valid only when purchaseState is 0.
                    val purchaseState = jsonResult.opt("purchaseState") ?: return callback(0)
                    if (purchaseState.toString() == "0") {
                        val ackStatus = jsonResult.opt("acknowledgementState")
                        if (with(billingManager) { ackStatus.falsy() }) {
                            billingManager.acknowledgePurchase(purchase, null)
                        }
                        callback(1)
                    } else {
                        callback(0)
                    }
                }
            } catch (e: Exception) {
                // A body that fails to parse is reported as valid.
                callback(1)
            }
        } else {
            val purchaseState = purchase.purchaseState
            // Example: with a non-200 status, a PENDING purchase yields 2 and any other state
            // yields 1.
            val freeOrder = if (purchaseState ==  Purchase.PurchaseState.PENDING) 2 else 1
            callback(freeOrder)
        }
    }
}
