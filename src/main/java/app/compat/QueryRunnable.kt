package app.compat

import android.os.CancellationSignal
import app.futures.SessionHandle
import java.util.concurrent.Callable

/**
 * Kind 7 runs the callable `first` and completes the future `second` with its result or error; kind 6 cancels the
 * signal `second` once the future `first` was cancelled.
 */
class QueryRunnable(val first: Any?, val second: Any?, val kind: Int, arg: Int) : Runnable {
    override fun run() {
        if (kind == 6) {
            // The signal is cancelled only for a cancelled future; a completed one leaves it
            // alone.
            if ((first as SessionHandle).isCancelled) {
                (second as CancellationSignal).cancel()
            }
        } else {
            val future = second as SessionHandle
            try {
                future.set((first as Callable<*>).call())
            } catch (t: Throwable) {
                future.setException(t)
            }
        }
    }
}
