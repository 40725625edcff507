/*
 * A fixed-size pool for image loads that starts with three threads and can be resized while it
 * runs.
 */
package app.imageloading

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The loader's thread pool; its size follows the connection type.
 */
class AdaptiveExecutor : ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue()) {
    /**
     * Growing raises the maximum first and shrinking lowers the core first, because
     * ThreadPoolExecutor throws whenever the core size would exceed the maximum.
     */
    fun setThreadCount(threadCount: Int) {
        if (threadCount > maximumPoolSize) {
            maximumPoolSize = threadCount
            corePoolSize = threadCount
        } else {
            corePoolSize = threadCount
            maximumPoolSize = threadCount
        }
    }
}
