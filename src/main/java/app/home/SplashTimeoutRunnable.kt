/*
 * Polls on the main handler every pollInterval ms and calls leaveSplash once an exit condition
 * holds or the tick budget runs out, otherwise reposting itself.
 */
package app.home

import android.os.Handler
import app.social.NetworkUtils
import best.getitdone.ads.AdsManager
import java.util.concurrent.atomic.AtomicLong

class SplashTimeoutRunnable(
    val splash: SplashFragment,
    val ownerHandler: Handler,
    timeoutMs: Long,
) : java.lang.Runnable {

    /**
     * For example 10000 / 20 gives 500 ticks; a timeout under 20 ms gives 0, so the first check
     * already leaves.
     */
    val remainingTicks = AtomicLong(timeoutMs / splash.pollInterval)

    override fun run() {
        val f = splash
        // A detached or finishing host ends polling without reposting and without leaving.
        if (f.activity == null || f.requireActivity().isFinishing || !f.isAdded) return

        if (f.isFirstOpen()) {
            val context = f.requireContext()
            if (!NetworkUtils.isNetworkAvailable(context)) {
                SplashFragment.leaveSplash(f)
                return
            }
            if (f.languageLoaded.get()) {
                SplashFragment.leaveSplash(f)
            } else if (remainingTicks.decrementAndGet() <= 0) {
                SplashFragment.leaveSplash(f)
            } else {
                ownerHandler.postDelayed(this, f.pollInterval.toLong())
            }
            return
        }

        if (AdsManager.isReady()) {
            SplashFragment.leaveSplash(f)
        } else if (remainingTicks.decrementAndGet() <= 0) {
            SplashFragment.leaveSplash(f)
        } else {
            ownerHandler.postDelayed(this, f.pollInterval.toLong())
        }
    }
}
