package factories

import com.google.android.datatransport.runtime.EventInternal

/**
 * A backend that prepares an event for sending.
 */
interface TransportFactory {
    /**
     * Returns an event, so a backend can add or alter fields before sending.
     */
    fun prepare(event: EventInternal): EventInternal
}
