package mediation

/** One ad network's default ad units and their settings, by format. */
class MediationConfig(
    val bannerConfig: Map<String, Any>,
    val nativeConfig: Map<String, Any>,
    val appOpenConfig: Map<String, Any>,
    val interstitialConfig: Map<String, Any>,
    val rewardedConfig: Map<String, Any>,
    val rewardedInterConfig: Map<String, Any>,
)
