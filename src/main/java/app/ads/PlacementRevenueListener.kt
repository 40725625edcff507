/*
 * Reports each paid ad revenue event through MaxAdManager.reportAdRevenue, tagged with the
 * placement name given at construction.
 */
package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

class PlacementRevenueListener(
    val owner: MaxAdManager,
    val placement: String
) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        MaxAdManager.reportAdRevenue(
            ad, placement, ad.revenue, ad.revenuePrecision,
            ad.networkName
        )
    }
}
