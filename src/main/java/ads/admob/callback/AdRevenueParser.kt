/*
 * Converts a Google Mobile Ads paid event into an AdRevenueData record tagged with platform
 * googleadmob. buildAdRevenue turns the micro-unit value into currency units and maps the
 * precision type to a lowercase label. It then asks getAdSourceFrom to name the mediated network,
 * which it does by prefix matching the loaded adapter's class name against adSourceMap. With no
 * ResponseInfo the source is unknown.
 */
package ads.admob.callback

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.internal.ads.xn
import app.ads.model.AdFormat
import app.ads.model.AdNetworkType
import app.ads.model.AdRevenueData
import app.ads.model.AdSource

internal object AdRevenueParser {

    /**
     * Build [AdRevenueData] từ [AdValue] và [ResponseInfo], tự suy ra
     * mạng quảng cáo bên trong (Admob / Applovin / Unity / ...).
     */
    fun buildAdRevenue(
        adFormat: AdFormat,
        adPlacement: String,
        adValue: AdValue,
        info: ResponseInfo?,
    ): AdRevenueData {
        val valueMicros = adValue.valueMicros
        val currencyCode = adValue.currencyCode
        // Micros are millionths of a currency unit, so 2500000 micros gives a value of 2.5 in
        // currencyCode.
        val value = valueMicros / 1000000.0
        val format = adFormat
        val placement = adPlacement
        val currency = currencyCode
        val source = if (info != null) {
            // The adapter source name is only logged; the AdSource comes from the adapter class
            // name instead.
            val name = info.loadedAdapterResponseInfo?.adSourceName
            xn.t("adRevenueFrom responseInfo!!.loadedAdapterResponseInfo.adSourceName $adFormat: $name")
            getAdSourceFrom(info)
        } else {
            AdSource.unknown
        }
        // Precision types outside the three known constants get the label unknown.
        val precision =
            when (adValue.precisionType) {
                AdValue.PrecisionType.ESTIMATED -> "estimated"
                AdValue.PrecisionType.PRECISE -> "precise"
                AdValue.PrecisionType.PUBLISHER_PROVIDED -> "publisher_provided"
                else -> "unknown"
            }
        return AdRevenueData(
            platform = AdNetworkType.googleadmob,
            source = source,
            value = value,
            placement = placement,
            currencyCode = currency,
            format = format,
            precision = precision,
        )
    }


    /**
     * Entries are tried in insertion order and the first key list with a prefix of the adapter's
     * simple name wins. Order therefore matters: a name starting with bytedance matches the pangle
     * entry before the bytedance entry is reached, and googleadmanager is tried before admob.
     */
    private val adSourceMap: Map<List<String>, AdSource?> =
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

    /**
     * Suy luận mạng quảng cáo (AdSource) từ `adapterClassName` của response.
     */
    private fun getAdSourceFrom(info: ResponseInfo): AdSource? {
        val adapterClass = info.loadedAdapterResponseInfo?.adapterClassName
        // A missing or empty adapter class name yields unknown without consulting the map.
        if (adapterClass.isNullOrEmpty()) return AdSource.unknown

        val parts = adapterClass.split(".")
        // Only the segment after the last dot is matched, lowercased. For a class named
        // com.example.UnityAdapter that is unityadapter, which starts with unity; a name without
        // dots is used whole.
        val simpleName = parts.last().lowercase()

        val source =
            adSourceMap.entries
                .firstOrNull { (keys, _) ->
                    keys.any { key -> simpleName.startsWith(key) }
                }
                ?.value
        xn.t("getAdSourceFrom $adapterClass  , $simpleName , $source")
        // A name with no matching prefix also falls back to AdSource.unknown.
        return source ?: AdSource.unknown
    }
}
