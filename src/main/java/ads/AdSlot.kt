package ads

/** The ad loaded for a native placement: a NativeAd to bind, or a ready ad view. */
class AdSlot(val ad: Any?)
