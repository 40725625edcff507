/*
 * Receives revenue events as an AdRevenueSink and passes each AdRevenueData to
 * AdsConfig.logAdRevenue, routed by the type given at construction. Types 0 and 3 cast the ad to
 * BaseInterstitialAd and every other type casts it to BaseRewardedAd, so a mismatched ad throws
 * ClassCastException before anything is logged. Types 0, 1 and 2 also write a debug line first.
 */
package ads.admob.callback

import app.ads.model.AdRevenueData
import ads.base.BaseInterstitialAd
import ads.base.BaseRewardedAd
import config.AdsConfig
import ads.revenue.AdRevenueSink
import com.google.android.gms.internal.ads.xn

/**
 * Chuyển tiếp revenue của quảng cáo:
 *  - type 0, 3 → interstitial
 *  - các type còn lại → rewarded
 */
internal class PaidEventForwarder(private val type: Int) : AdRevenueSink() {

    /**
     * The ad is only cast, never read, so beyond the cast it does not change what is logged.
     */
    override fun onPaidEvent(ad: Any, adRevenue: AdRevenueData) {
        when (type) {
            0, 3 -> reportInterstitialRevenue(ad as BaseInterstitialAd, adRevenue)
            else -> reportRewardedRevenue(ad as BaseRewardedAd, adRevenue)
        }
    }

    private fun reportRewardedRevenue(ad: BaseRewardedAd, adRevenue: AdRevenueData) {
        val currency = adRevenue.currencyCode
        val value = adRevenue.value
        val format = adRevenue.format
        val source = adRevenue.source
        val placement = adRevenue.placement
        // Type 1 labels the debug line RewardedAd and type 2 labels it RewardedIntersAd; any other
        // rewarded type logs revenue without a debug line.
        when (type) {
            1 -> {
                xn.t("AdmobMediation RewardedAd onPaidEventListener $placement , $source , $format, $value , $currency")
                AdsConfig.logAdRevenue(adRevenue)
            }
            2 -> {
                xn.t("AdmobMediation RewardedIntersAd onPaidEventListener $placement , $source , $format, $value , $currency")
                AdsConfig.logAdRevenue(adRevenue)
            }
            else -> AdsConfig.logAdRevenue(adRevenue)
        }
    }

    private fun reportInterstitialRevenue(ad: BaseInterstitialAd, adRevenue: AdRevenueData) {
        // Only type 0 writes the debug line; type 3 logs revenue without it.
        when (type) {
            0 -> {
                xn.t("AdmobMediation interstitial onPaidEventListener ${adRevenue.platform} , ${adRevenue.format} , ${adRevenue.source}")
                AdsConfig.logAdRevenue(adRevenue)
            }
            else -> AdsConfig.logAdRevenue(adRevenue)
        }
    }
}
