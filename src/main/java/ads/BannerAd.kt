package ads

/** A banner of one ad network (AdMob's BannerAdHolder, AppLovin's MaxBannerAd). */
abstract class BannerAd
