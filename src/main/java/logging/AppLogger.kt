package logging

import android.util.Log

/**
 * The app's debug log; silent unless enabled.
 */
object AppLogger {
    var tag: String = "AppLogger"
    var enabled: Boolean = false

    val instance: AppLogger
        get() = this

    fun log(message: String) {
        // Checked on every call, so switching enabled takes effect at once.
        if (enabled) Log.d(tag, message)
    }
}
