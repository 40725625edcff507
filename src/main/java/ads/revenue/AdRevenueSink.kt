package ads.revenue

import app.ads.model.AdRevenueData

/** Told of the revenue of each ad shown. */
abstract class AdRevenueSink {
    /**
     * Unlike the other callbacks this has no default, so every sink must implement it.
     */
    abstract fun onPaidEvent(ad: Any, adRevenue: AdRevenueData)
}
