/*
 * Builds the revenue record for an AppLovin MAX ad from the ad's format, its placement, the
 * revenue value, its precision and the network name. The MAX format is mapped to the app's own
 * format enum. The network name is reduced to its last dot-separated segment, which is then
 * matched against the prefix table in networkSources. The platform is always applovinmax and the
 * currency is always USD, so the caller supplies only the values that vary.
 */
package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.google.android.gms.internal.ads.xn
import app.ads.model.AdFormat
import app.ads.model.AdSource
import app.ads.model.AdRevenueData
import app.ads.model.AdNetworkType

sealed class AdRevenueReporter {
    companion object {
        fun buildRevenueData(
            ad: MaxAd,
            adPlacement: String,
            revenue: Double,
            precision: String,
            networkName: String = "",
        ): AdRevenueData {
            // Any MAX format not listed here, such as MREC or LEADER, is reported as BANNER, so
            // the result is never null.
            val adFormat =
                when (ad.format) {
                    MaxAdFormat.BANNER -> AdFormat.BANNER
                    MaxAdFormat.NATIVE -> AdFormat.NATIVE
                    MaxAdFormat.INTERSTITIAL -> AdFormat.INTERSTITIAL
                    MaxAdFormat.REWARDED -> AdFormat.REWARDED_VIDEO
                    MaxAdFormat.APP_OPEN -> AdFormat.APP_OPEN
                    else -> AdFormat.BANNER
                }
            xn.t("MaxMediation reportAdRevenue $adFormat , $adPlacement, $revenue, $precision, $networkName")

            // Nested inside buildRevenueData, so it can only be called during one revenue build;
            // its parameter shadows the outer networkName.
            fun getAdSourceFrom(networkName: String): AdSource {
                // An empty name, which is also the default argument, skips the table and yields
                // unknown.
                if (networkName.isEmpty()) {
                    return AdSource.unknown
                }

                // Only the text after the last dot counts. For example
                // "com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter" becomes
                // "googleadmanagermediationadapter", which starts with "googleadmanager".
                val rawValue: String = networkName.splitToSequence(".").last().lowercase()
                var adNetwork: AdSource? = null
                // mapOf keeps insertion order and any stops at the first true result, so the first
                // table row with a matching prefix wins. adNetwork is reset to null on each miss,
                // so it holds a value only when a row matched.
                networkSources.entries.any { (prefixes, network) ->
                    val matchedPrefix = prefixes.firstOrNull { rawValue.startsWith(it, ignoreCase = false) }
                    adNetwork = if (matchedPrefix != null) network else null
                    adNetwork != null
                }
                xn.t("getAdSourceFrom $networkName  , $rawValue , $adNetwork")
                // A name that matches no prefix also falls back to unknown.
                return adNetwork ?: AdSource.unknown
            }

            return AdRevenueData(
                platform = AdNetworkType.applovinmax,
                source = getAdSourceFrom(networkName),
                value = revenue,
                placement = adPlacement,
                currencyCode = "USD",
                format = adFormat,
                precision = precision,
            )
        }

        // Network name prefixes, checked in order, mapped to the ad network they identify
        val networkSources: Map<List<String>, AdSource> =
            mapOf(
                listOf("googleadmanager") to AdSource.googleadmanager,
                listOf("admob") to AdSource.admob,
                listOf("max", "applovin") to AdSource.applovin,
                listOf("chartboost") to AdSource.chartboost,
                listOf("facebook", "meta") to AdSource.facebook,
                listOf("hyprmx") to AdSource.hyprmx,
                listOf("mintegral") to AdSource.mintegral,
                listOf("ogury") to AdSource.ogury,
                listOf("smaato") to AdSource.smaato,
                listOf("unity") to AdSource.unity,
                listOf("adcolony") to AdSource.adcolony,
                listOf("pangle", "bytedance") to AdSource.pangle,
                listOf("bytedance") to AdSource.bytedance,
                listOf("appodeal") to AdSource.appodeal,
                listOf("inmobi") to AdSource.inmobi,
                listOf("vungle") to AdSource.vungle,
                listOf("admost") to AdSource.admost,
                listOf("topon") to AdSource.topon,
                listOf("maio") to AdSource.maio,
                listOf("mytarget") to AdSource.mytarget,
                listOf("tapjoy") to AdSource.tapjoy,
                listOf("nend") to AdSource.nend,
                listOf("fyber") to AdSource.fyber,
                listOf("ironsource") to AdSource.ironsource,
            )
    }
}
