package logging

import android.util.Log

/**
 * The media player's log.
 */
object MediaLog {
    @JvmStatic
    fun error(tag: String, message: String, e: Throwable?) {
        // e may be null; the message is then logged without a stack trace.
        Log.e(tag, message, e)
    }
}
