package ads.base

/** Told how a full-screen ad's load ends. */
abstract class AdCallbacks {
    /**
     * Both callbacks default to doing nothing; subclasses override only what they use.
     */
    open fun onLoaded(ad: Any?) {}

    open fun onError(error: String) {}
}
