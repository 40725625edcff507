package app.ads.model

/**
 * Immutable record of one ad revenue event; equality compares all seven fields.
 */
data class AdRevenue(
    val adPlatform: AdNetworkType,
    val adSource: AdSource,
    val value: Double,
    val adPlacement: String,
    val currencyCode: String,
    val adFormat: AdFormat,
    val precision: String
)
