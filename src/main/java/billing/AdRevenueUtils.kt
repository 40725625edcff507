package billing

import com.android.billingclient.api.BillingResult

/**
 * A billing answer: the result and the list that came with it.
 */
class AdRevenueUtils(val billingResult: BillingResult, val list: ArrayList<*>?)
