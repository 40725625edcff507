package app.ads.model

/** The network that served an ad, as the revenue reports name it. */
enum class AdSource {
    /**
     * All names are lowercase and unknown comes first, so it has ordinal 0.
     */
    unknown, googleadmanager, admob, applovin, chartboost, facebook, hyprmx, mintegral, ogury, smaato, unity,
    adcolony, pangle, bytedance, appodeal, inmobi, vungle, admost, topon, maio, mytarget, tapjoy, nend, fyber,
    ironsource,
}
