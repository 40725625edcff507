/*
 * A paid-event listener for AdMob banners. Whatever its kind, it reads target as a BannerAdHolder.
 * It logs the paid value as banner ad revenue, with the holder's placement and the ad view's
 * response info, which may be null.
 */
package app.dispatch4

import ads.admob.callback.AdRevenueParser
import ads.admob.callback.BannerAdHolder
import app.ads.model.AdFormat
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import config.AdsConfig

/** Kind 4: an AdMob banner's paid event, reported as ad revenue for the banner's placement. */
internal class DispatchAdapter(private val target: Any, private val kind: Int) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        when (kind) {
            else -> {
                val holder = target as BannerAdHolder
                AdsConfig.logAdRevenue(
                    AdRevenueParser.buildAdRevenue(AdFormat.BANNER, holder.placement, value, holder.adView?.responseInfo)
                )
            }
        }
    }
}
