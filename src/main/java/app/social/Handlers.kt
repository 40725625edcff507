package app.social

import android.os.Handler
import android.os.Looper

/**
 * Runs an action on the main thread, after what is already queued there.
 */
object Handlers {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun post(action: () -> Unit) {
        mainHandler.post { action() }
    }
}
