package ads.base

/** A rewarded or rewarded-interstitial ad of one ad network, by its ad unit. */
abstract class BaseRewardedAd(val adUnitId: String)
