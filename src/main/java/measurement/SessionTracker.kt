/*
 * Groups, as nested interfaces, what session start and timeout logic reaches through one tracker:
 * session values kept as preferences, a verbose log channel, flag checks, engagement reset and
 * event logging.
 */
package measurement

import android.os.Bundle

/**
 * What starting and timing out an analytics session reads and writes.
 */
interface SessionTracker {
    val host: Any?

    fun checkOnWorkerThread()

    fun checkInitialized()

    fun preferences(): Preferences

    fun logger(): Logger

    fun config(): Config

    fun engagement(): Engagement

    fun events(): Events

    /**
     * A value that can be read and written, which is how the preferences expose each session
     * field.
     */
    interface Value<T> {
        fun get(): T

        fun set(value: T)
    }

    interface Preferences {
        val startNewSession: Value<Boolean>
        val lastActivityTime: Value<Long>
        val sessionId: Value<Long>
        val sessionReferrer: Value<String?>

        /**
         * Whether the session counts as timed out at now; the check itself is left to
         * implementations.
         */
        fun isSessionTimedOut(now: Long): Boolean
    }

    interface Logger {
        val verbose: Channel
    }

    interface Channel {
        fun logMessage(message: String)

        fun logValue(value: Any?, message: String)
    }

    interface Config {
        fun isEnabled(packageName: String?, flag: String): Boolean
    }

    interface Engagement {
        fun reset()
    }

    interface Events {
        fun setUserProperty(origin: String, name: String, value: Any?, timestamp: Long)

        fun logEvent(timestamp: Long, params: Bundle, origin: String, name: String)
    }
}
