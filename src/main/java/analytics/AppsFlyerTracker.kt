/*
 * Singleton that receives AppsFlyer conversion callbacks and forwards custom events to the
 * AppsFlyer SDK. logEvent2 passes the stored application to the SDK, so application should be
 * assigned before events are logged. On conversion success the data is logged. When enabled, the
 * campaign value is then copied into the analytics user property ua_campaign, but only on a first
 * launch or when no first-launch flag is present. Conversion failures are only logged, and the two
 * attribution callbacks do nothing.
 */
package analytics

import android.app.Application

import app.ads.model.AdFormat
import app.ads.model.AdNetworkType as AdNetwork

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.adnetworks.AppsFlyerAdNetworkEventType
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import com.appsflyer.api.PurchaseClient

import logging.AppLogger

import app.analytics.getAnalytics

import java.util.Locale

object AppsFlyerTracker :
        AppsFlyerConversionListener {
    /**
     * Context handed to the SDK by logEvent2; it starts null and is set from outside this object.
     */
    @JvmField
    var application: Application? = null

    @JvmField
    var purchaseClient: PurchaseClient? = null

    // When false, conversion data is not used to set the campaign user property.
    @JvmField
    var enabled = true

    /**
     * Maps the app's ad networks to the matching AppsFlyer mediation networks.
     */
    @JvmField
    val productNetworkMap: Map<AdNetwork, MediationNetwork> = mapOf(
        AdNetwork.ironsource to MediationNetwork.ironsource,
        AdNetwork.applovinmax to MediationNetwork.applovinmax,
        AdNetwork.googleadmob to MediationNetwork.googleadmob,
        AdNetwork.fyber to MediationNetwork.fyber,
        AdNetwork.appodeal to MediationNetwork.appodeal,
        AdNetwork.Admost to MediationNetwork.Admost,
        AdNetwork.Topon to MediationNetwork.Topon,
        AdNetwork.Tradplus to MediationNetwork.Tradplus,
        AdNetwork.Yandex to MediationNetwork.Yandex,
        AdNetwork.chartboost to MediationNetwork.chartboost,
        AdNetwork.Unity to MediationNetwork.Unity
    )

    /**
     * Maps the app's ad formats to AppsFlyer ad event types.
     * Both rewarded formats map to the rewarded event type.
     */
    @JvmField
    val eventTypeMap: Map<AdFormat, AppsFlyerAdNetworkEventType> =
        mapOf(
            AdFormat.BANNER to AppsFlyerAdNetworkEventType.BANNER,
            AdFormat.NATIVE to AppsFlyerAdNetworkEventType.NATIVE,
            AdFormat.INTERSTITIAL to AppsFlyerAdNetworkEventType.INTERSTITIAL,
            AdFormat.APP_OPEN to AppsFlyerAdNetworkEventType.APP_OPEN,
            AdFormat.REWARDED_VIDEO to AppsFlyerAdNetworkEventType.REWARDED,
            AdFormat.REWARDED_INTERS to AppsFlyerAdNetworkEventType.REWARDED
        )


    /**
     * A null values map is replaced by an empty one, so the SDK always receives a map, possibly
     * with no entries.
     */
    @JvmStatic
    fun logEvent2(name: String, values: Map<String?, Any>?) {
        val eventValues: Map<String?, Any> = values ?: emptyMap()
        AppsFlyerLib.getInstance().logEvent(application, name, eventValues)
    }

    override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
        AppLogger.instance
        AppLogger.log("AppsflyerWrapper onConversionDataSuccess " + conversionData)

        if (enabled && conversionData != null) {
            // The flag is compared as lowercased text, so Boolean true or the string "TRUE" both
            // pass, while "false" returns before the campaign is set; a missing flag is treated as
            // a first launch.
            if (conversionData.containsKey("is_first_launch")) {
                if (conversionData["is_first_launch"].toString().lowercase(Locale.ROOT) != "true") {
                    return
                }
            }
            if (conversionData.containsKey("campaign")) {
                // toString turns a null campaign value into the text "null", which is stored
                // unchanged.
                getAnalytics().setUserProperty("ua_campaign", conversionData["campaign"].toString())
            }
        }

    }

    override fun onConversionDataFail(p0: String?) {
        AppLogger.instance
        AppLogger.log("AppsflyerWrapper onConversionDataFail " + p0)
    }

    /**
     * Does nothing, so app-open attribution data is not used.
     */
    override fun onAppOpenAttribution(conversionData: Map<String, String>?) {

    }

    override fun onAttributionFailure(p0: String?) {

    }
}
