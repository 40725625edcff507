package ads.wrapper

/** The events an ad wrapper hands on to whoever placed the ad. */
interface MediationAdListener {
    fun onAdLoaded()
    /**
     * Load and show failures carry both a numeric code and a message.
     */
    fun onAdFailedToLoad(code: Int, message: String)
    fun onAdOpened()
    fun onAdClosed()
    fun onAdImpression()
    fun onAdClicked()
    fun onAdFailedToShow(code: Int, message: String)
}
