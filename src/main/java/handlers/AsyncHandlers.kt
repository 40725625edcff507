package handlers

import android.os.Handler
import android.os.Looper

/**
 * Handlers whose messages are not held back by the looper's sync barriers (API 28 and up).
 */
object AsyncHandlers {
    /**
     * Handler.createAsync exists only from API 28; callers check the level first.
     */
    @JvmStatic
    fun create(looper: Looper): Handler = Handler.createAsync(looper)
}
