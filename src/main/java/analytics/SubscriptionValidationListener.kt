/*
 * Logs AppsFlyer subscription validation results: on failure the error text and cause message, and
 * on response the number of entries and, for each entry, its key, success flag and subscription
 * purchase.
 */
package analytics

import com.appsflyer.api.PurchaseClient
import com.appsflyer.internal.models.SubscriptionValidationResult

import logging.AppLogger

class SubscriptionValidationListener:
    PurchaseClient.SubscriptionPurchaseValidationResultListener {
    override fun onFailure(error: String, cause: Throwable?) {
        AppLogger.instance
        AppLogger.log("AppsflyerWrapper setSubscriptionValidationResultListener error " + error + " , " + cause?.message)

    }

    override fun onResponse(p0: Any?) {
        // The cast is unchecked, so a null response logs a size of "null" and skips the loop.
        val map = p0 as Map<String, SubscriptionValidationResult>?

        AppLogger.instance
        AppLogger.log("AppsflyerWrapper setSubscriptionValidationResultListener onResponse " + map?.size.toString())
        map?.entries?.forEach {
            AppLogger.instance
            AppLogger.log("AppsflyerWrapper setSubscriptionValidationResultListener onResponse " + it.key + " , " + it.value.success + " , " + it.value.subscriptionPurchase)
            // Entries without failure data produce one log line; those with it add a line giving
            // status and description.
            if (it.value.failureData != null)
            AppLogger.log("AppsflyerWrapper setSubscriptionValidationResultListener failureData " + it.key + " , " + it.value.failureData?.status + " , " + it.value.failureData?.description)
        }

    }

}
