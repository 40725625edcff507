package transport

import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import java.util.logging.Logger

/**
 * Schedules transport events: a registered backend's decorated event is stored under [guard], then an upload is
 * scheduled.
 */
class TransportScheduler(
    @JvmField val registry: BackendRegistry,
    @JvmField val guard: Any?,
    @JvmField val eventStore: EventStore,
    @JvmField val workScheduler: WorkScheduler,
) {
    companion object {
        @JvmField
        val LOGGER: Logger = Logger.getLogger(TransportScheduler::class.java.name)
    }
}
