package app.imageloading

import android.os.Handler
import android.os.Looper

/**
 * What the image loader shares: the main-thread handler that results and errors are posted to.
 */
object ImageCore {
    /**
     * Bound to the main looper, so posted work runs on the main thread.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
}
