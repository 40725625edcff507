/*
 * Logs the outcome of AppsFlyer in-app purchase validation: a failure logs the error and the
 * cause's message, and a response logs the map size and then each entry's key, success flag and
 * product purchase.
 */
package analytics

import com.appsflyer.api.PurchaseClient
import com.appsflyer.internal.models.InAppPurchaseValidationResult

import logging.AppLogger

class InAppValidationListener: PurchaseClient.InAppPurchaseValidationResultListener {
    override fun onFailure(error: String, cause: Throwable?) {
        AppLogger.instance
        AppLogger.log("AppsflyerWrapper setInAppValidationResultListener error " + error + " , " + cause?.message)
    }

    override fun onResponse(p0: Any?) {
        // The cast is unchecked; a null response logs a size of "null" and iterates nothing.
        val map = p0 as Map<String, InAppPurchaseValidationResult>?

        AppLogger.instance
        AppLogger.log("AppsflyerWrapper setInAppValidationResultListener onResponse " + map?.size.toString())
        map?.entries?.forEach {
            AppLogger.instance
            AppLogger.log("AppsflyerWrapper setInAppValidationResultListener onResponse " + it.key + " , " + it.value.success + " , " + it.value.productPurchase)
            // A second line with status and description appears only for entries carrying failure
            // data.
            if (it.value.failureData != null)
            AppLogger.log("AppsflyerWrapper setInAppValidationResultListener failureData " + it.key + " , " + it.value.failureData?.status + " , " + it.value.failureData?.description)

        }
        
    }

}
