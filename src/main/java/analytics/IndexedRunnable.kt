package analytics

import java.util.concurrent.CountDownLatch

/**
 * Kind 19: counts the latch down.
 */
class IndexedRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    /**
     * A target that is not a CountDownLatch throws ClassCastException, whatever the kind.
     */
    override fun run() {
        (target as CountDownLatch).countDown()
    }
}
