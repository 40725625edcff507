/*
 * Creates threads named IronSourceThread-N, where N comes from a per-factory atomic counter
 * starting at 1.
 */
package app.callbacks

import java.util.Locale
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory : ThreadFactory {
    val counter = AtomicInteger()

    override fun newThread(r: Runnable): Thread {
        return Thread(r, String.format(Locale.ENGLISH, "%s-%d", "IronSourceThread", counter.incrementAndGet()))
    }
}
