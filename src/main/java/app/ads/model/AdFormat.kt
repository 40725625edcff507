package app.ads.model

/** The app's ad formats, as reported with ad revenue. */
enum class AdFormat {
    /**
     * ordinal() and values() follow this order, so reordering changes both.
     */
    BANNER, NATIVE, INTERSTITIAL, APP_OPEN, REWARDED_VIDEO, REWARDED_INTERS
}
