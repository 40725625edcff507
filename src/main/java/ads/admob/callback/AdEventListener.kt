package ads.admob.callback

import ads.BannerAd

/** Told how a banner's load ends and when it makes an impression. */
abstract class AdEventListener {
    /**
     * Every event defaults to doing nothing, so a listener overrides only what it needs.
     */
    open fun onAdLoaded(bannerAd: BannerAd) {}

    open fun onAdLoadFailed(bannerAd: BannerAd, errorMessage: String) {}

    open fun onAdImpression(bannerAd: BannerAd) {}
}
