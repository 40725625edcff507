/*
 * Billing connection callback that, once setup succeeds, queries existing in-app and subscription
 * purchases and then restores purchases. When a task is supplied, a TaskCompletionHandler is
 * attached to it.
 */
package app.billing

import app.remoteconfig.TaskCompletionHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.google.android.gms.tasks.Task

internal class BillingSetupListener(
    private val owner: MainViewModel,
    private val deferred: Task<Void>?
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode ==  BillingResponseCode.OK) {
            // Type 2 routes the in-app result to the handler's non-subscription branch, and type 1
            // on the next line selects its subscription branch.
            owner.billingClient.queryPurchasesAsync(BillingClient.ProductType.INAPP , PurchaseResponseHandler(owner, 2))
            owner.billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS , PurchaseResponseHandler(owner, 1))
            // With no task, restorePurchases runs here as well as on the next line.
            deferred?.addOnCompleteListener(TaskCompletionHandler(owner, 1)) ?: owner.restorePurchases()
            owner.restorePurchases()
        }
    }

    /**
     * Disconnection is ignored, and nothing here reconnects.
     */
    override fun onBillingServiceDisconnected() {
    }
}
