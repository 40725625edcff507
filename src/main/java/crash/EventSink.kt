package crash

import android.os.Bundle

/**
 * Takes the analytics event logged for an app exception.
 */
interface EventSink {
    /**
     * The bundle holds the event's parameters for one app exception.
     */
    fun logAppExceptionEvent(bundle: Bundle)
}
