package download

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The executors of the download manager: a pool for disk and network work, and the main thread.
 */
class AppExecutors {
    val executor: ExecutorService = Executors.newFixedThreadPool(3)
    /**
     * Posts each runnable to the main looper, so it never runs inline, even when called on the
     * main thread.
     */
    val mainExecutor: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}
