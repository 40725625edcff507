package ads.base

/** An interstitial of one ad network, by its ad unit. */
abstract class BaseInterstitialAd(val adUnitId: String)
