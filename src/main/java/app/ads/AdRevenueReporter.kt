package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.google.android.gms.internal.ads.xn
import revenue.AdFormat
import revenue.AdNetwork
import revenue.AdRevenueData
import revenue.AdRevenueSource

sealed class AdRevenueReporter {
    companion object {
        fun buildRevenueData(
            ad: MaxAd,
            adPlacement: String,
            revenue: Double,
            precision: String,
            networkName: String = "",
        ): AdRevenueData {
            // Formats without a mapping are reported as BANNER.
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

            fun getAdSourceFrom(networkName: String): AdNetwork {
                // An empty name maps to unknown without a lookup.
                if (networkName.isEmpty()) {
                    return AdNetwork.unknown
                }

                // Only the last dot-separated segment is matched, in lower case. For example,
                // "X.Y.AdMob" becomes "admob" and maps to admob.
                val rawValue: String = networkName.splitToSequence(".").last().lowercase()
                var adNetwork: AdNetwork? = null
                // any stops at the first match, so the result comes from the earliest matching
                // entry in map order (mapOf keeps insertion order). For example, "bytedance"
                // resolves to pangle and never reaches the later bytedance entry. The prefix test
                // is case-sensitive, but rawValue is already lower case.
                networkSources.entries.any { (prefixes, network) ->
                    val matchedPrefix = prefixes.firstOrNull { rawValue.startsWith(it, ignoreCase = false) }
                    adNetwork = if (matchedPrefix != null) network else null
                    adNetwork != null
                }
                xn.t("getAdSourceFrom $networkName  , $rawValue , $adNetwork")
                return adNetwork ?: AdNetwork.unknown
            }

            // Revenue is always reported in USD with applovinmax as the source, whatever network
            // served the ad.
            return AdRevenueData(
                adRevenueSource = AdRevenueSource.applovinmax,
                adRevenueNetwork = getAdSourceFrom(networkName),
                revenue = revenue,
                placement = adPlacement,
                currency = "USD",
                adFormat = adFormat,
                precision = precision,
            )
        }

        // Network name prefixes, checked in order, mapped to the ad network they identify
        val networkSources: Map<List<String>, AdNetwork> =
            mapOf(
                listOf("googleadmanager") to AdNetwork.googleadmanager,
                listOf("admob") to AdNetwork.admob,
                listOf("max", "applovin") to AdNetwork.applovin,
                listOf("chartboost") to AdNetwork.chartboost,
                listOf("facebook", "meta") to AdNetwork.facebook,
                listOf("hyprmx") to AdNetwork.hyprmx,
                listOf("mintegral") to AdNetwork.mintegral,
                listOf("ogury") to AdNetwork.ogury,
                listOf("smaato") to AdNetwork.smaato,
                listOf("unity") to AdNetwork.unity,
                listOf("adcolony") to AdNetwork.adcolony,
                listOf("pangle", "bytedance") to AdNetwork.pangle,
                listOf("bytedance") to AdNetwork.bytedance,
                listOf("appodeal") to AdNetwork.appodeal,
                listOf("inmobi") to AdNetwork.inmobi,
                listOf("vungle") to AdNetwork.vungle,
                listOf("admost") to AdNetwork.admost,
                listOf("topon") to AdNetwork.topon,
                listOf("maio") to AdNetwork.maio,
                listOf("mytarget") to AdNetwork.mytarget,
                listOf("tapjoy") to AdNetwork.tapjoy,
                listOf("nend") to AdNetwork.nend,
                listOf("fyber") to AdNetwork.fyber,
                listOf("ironsource") to AdNetwork.ironsource,
            )
    }
}
