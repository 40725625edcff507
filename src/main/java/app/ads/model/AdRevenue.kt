/*
 * Holds one ad revenue record: network, source, amount, placement, currency, format, precision.
 */
package app.ads.model

data class AdRevenueData(
    val platform: AdNetworkType,
    val source: AdSource?,
    val value: Double,
    val placement: String,
    val currencyCode: String,
    val format: AdFormat,
    val precision: String
)
