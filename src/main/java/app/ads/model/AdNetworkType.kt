package app.ads.model

/** The mediation platforms an ad can come through. */
enum class AdNetworkType {
    /**
     * The constants keep their mixed case, so name() returns them exactly as written.
     */
    ironsource, applovinmax, googleadmob, fyber, appodeal, Admost, Topon, Tradplus, Yandex, chartboost, Unity
}
