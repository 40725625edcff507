package ads.event

/** Told how a full-screen ad's show goes. */
abstract class AdEventCallback {
    /**
     * All three default to doing nothing, so subclasses override only the events they need.
     */
    open fun onAdShowed(ad: Any?) {}

    open fun onAdDismissed(ad: Any?) {}

    open fun onAdFailedToShow(ad: Any?, error: String) {}
}
