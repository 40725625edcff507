/*
 * Forwards every paid-revenue event to MaxAdManager.reportAdRevenue under the fixed placement
 * "default", passing the ad's revenue, precision and network name.
 */
package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

class DefaultRevenueListener(val owner: MaxAdManager) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        MaxAdManager.reportAdRevenue(
            ad, "default", ad.revenue, ad.revenuePrecision,
            ad.networkName
        )
    }
}
