package ads.core

import best.getitdone.ads.AdsManager

/**
 * What the managers run when a full-screen ad is shown, dismissed, fails or is skipped: the show times that
 * AdsManager's gates read, and the caller's action that AdsManager.showInterstitial keeps for after the ad.
 */
object DefaultCallbacks {
    /** App-open ad shown. */
    val onShown: (() -> Unit)? = { AdsManager.lastAdShownTime = System.currentTimeMillis() }

    /** App-open ad dismissed. */
    val onDismissed: (() -> Unit)? = { AdsManager.lastAdShownTime = System.currentTimeMillis() }

    /**
     * The app-open pair are the same lambdas as onShown and onDismissed, so both record the same
     * time.
     */
    val onAppOpenShown: (() -> Unit)? = onShown
    val onAppOpenDismissed: (() -> Unit)? = onDismissed

    /** Interstitial dismissed: the times are taken and the caller's action runs, once. */
    val onDismissedAlt: (() -> Unit)? = {
        val now = System.currentTimeMillis()
        AdsManager.lastInterstitialTime = now
        AdsManager.lastAdShownTime = now
        runPendingAction()
    }

    /** Interstitial failed to show: the caller's action runs. */
    val onFailed: (() -> Unit)? = { runPendingAction() }

    /** No interstitial to show: the caller's action runs at once. */
    val onInterstitialSkipped: () -> Unit = { runPendingAction() }

    private fun runPendingAction() {
        val action = AdsManager.pendingAction
        // Cleared before it runs, so a second dismiss or failure, or a call made from inside the
        // action, finds null and runs nothing.
        AdsManager.pendingAction = null
        action?.invoke()
    }
}
