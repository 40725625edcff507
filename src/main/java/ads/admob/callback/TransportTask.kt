package ads.admob.callback

import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import transport.TransportScheduler

/**
 * Kind 4: stores the event for its context and schedules the first upload attempt.
 */
class TransportTask(
    @JvmField val scheduler: TransportScheduler,
    @JvmField val context: TransportContext,
    @JvmField val event: EventInternal,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        // The event is stored before the upload is scheduled, so the scheduled work can find it in
        // the store.
        scheduler.eventStore.persist(context, event)
        scheduler.workScheduler.schedule(context, 1)
    }
}
