package ads.base

/** Told when the user has earned a rewarded ad's reward. */
interface FullScreenContentListener {
    /**
     * Receives the ad itself, so its adUnitId tells the ad units apart.
     */
    fun onDailyLimitReached(ad: BaseRewardedAd)
}
