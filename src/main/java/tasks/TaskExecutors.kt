package tasks

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The executor tasks are run on.
 */
object TaskExecutors {
    @JvmField
    val executor: ExecutorService = Executors.newCachedThreadPool()
}
