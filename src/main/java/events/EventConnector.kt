package events

import android.os.Bundle

/**
 * Connects crash reporting and remote config to analytics: logs an event (origin, parameters, name).
 */
interface EventConnector {
    /**
     * origin names the component that logs; name is the event's name.
     */
    fun logEvent(origin: String, bundle: Bundle, name: String)
}
