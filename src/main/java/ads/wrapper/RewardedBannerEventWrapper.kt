package ads.wrapper

/** Hands a wrapped banner's events to [listener]; a failed load takes the banner out of its container. */
class RewardedBannerEventWrapper(val listener: MediationAdListener, val holder: BannerSlot)
