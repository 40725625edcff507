package ads.core

import best.getitdone.ads.AdsManager
import logging.AppLogger

/**
 * Run when an ad network's SDK has started. Kind 0: the manager is ready, so the show and load calls that
 * AdsManager keeps reposting go through.
 */
class AdInitCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> {
                AppLogger.log("ads initialized $target")
                // Every kind, not only 0, falls into this branch and sets the flag.
                AdsManager.managerReady.set(true)
            }
        }
    }
}
