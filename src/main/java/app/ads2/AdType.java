package app.ads2;

/**
 * Reordering these constants changes each one's ordinal.
 */
public enum AdType {

    INTERSTITIAL, // Полноэкранная реклама
    REWARDED,
    BANNER // Баннерная реклама

}
